/*
 * Passes key 12 and String.valueOf(f_2.J), with d, to i.access$2700 on i.a().
 */
package com.igexin.push.core.c;

import com.igexin.push.core.f_2;

class l extends com.igexin.push.b.d {
    final i a;

    l(i outer) {
        a = outer;
    }

    @Override
    public void a() {
        i.access$2700(i.a(), d, 12, String.valueOf(f_2.J));
    }
}
