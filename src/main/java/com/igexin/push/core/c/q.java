/*
 * Passes key 15 and String.valueOf(f_2.M), with d, to i.access$2700 on i.a().
 */
package com.igexin.push.core.c;

import com.igexin.push.core.f_2;

class q extends com.igexin.push.b.d {
    final i a;

    q(i outer) {
        a = outer;
    }

    @Override
    public void a() {
        i.access$2700(i.a(), d, 15, String.valueOf(f_2.M));
    }
}
