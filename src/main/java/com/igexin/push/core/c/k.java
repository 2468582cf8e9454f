/*
 * Passes key 48 and f_2.A, with d, to i.access$2700 on i.a().
 */
package com.igexin.push.core.c;

import com.igexin.push.core.f_2;

class k extends com.igexin.push.b.d {
    final i a;

    k(i outer) {
        a = outer;
    }

    @Override
    public void a() {
        i.access$2700(i.a(), d, 48, f_2.A);
    }
}
