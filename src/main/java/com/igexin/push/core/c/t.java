/*
 * Passes key 18 and String.valueOf(f_2.R), with d, to i.access$2700 on i.a().
 */
package com.igexin.push.core.c;

import com.igexin.push.core.f_2;

class t extends com.igexin.push.b.d {
    final i a;

    t(i outer) {
        a = outer;
    }

    @Override
    public void a() {
        i.access$2700(i.a(), d, 18, String.valueOf(f_2.R));
    }
}
