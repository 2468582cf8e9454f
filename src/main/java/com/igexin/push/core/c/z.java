/*
 * Passes key 6 and String.valueOf(f_2.F), with d, to i.access$2700 on i.a().
 */
package com.igexin.push.core.c;

import com.igexin.push.core.f_2;

class z extends com.igexin.push.b.d {
    final i a;

    z(i outer) {
        a = outer;
    }

    @Override
    public void a() {
        i.access$2700(i.a(), d, 6, String.valueOf(f_2.F));
    }
}
