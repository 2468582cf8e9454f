/*
 * Passes key 13 and f_2.L, with d, to i.access$2700 on i.a().
 */
package com.igexin.push.core.c;

import com.igexin.push.core.f_2;

class p extends com.igexin.push.b.d {
    final i a;

    p(i outer) {
        a = outer;
    }

    @Override
    public void a() {
        i.access$2700(i.a(), d, 13, f_2.L);
    }
}
