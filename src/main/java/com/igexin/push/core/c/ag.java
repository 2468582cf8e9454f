/*
 * Sends f_2.y under key 2, then f_2.r and f_2.s, each converted by i.access$3600, under keys 1 and
 * 20, and finally calls h().
 */
package com.igexin.push.core.c;

import com.igexin.push.core.f_2;

class ag extends com.igexin.push.b.d {
    final i a;

    ag(i outer) {
        a = outer;
    }

    @Override
    public void a() {
        i instance = i.a();
        i.access$2700(instance, d, 2, f_2.y);
        i.access$3500(instance, d, 1, i.access$3600(a, String.valueOf(f_2.r)));
        i.access$3500(instance, d, 20, i.access$3600(a, f_2.s));
        a.h();
    }
}
