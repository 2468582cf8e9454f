/*
 * Passes key 32 and String.valueOf(f_2.K), with d, to i.access$2700 on i.a().
 */
package com.igexin.push.core.c;

import com.igexin.push.core.f_2;

class y extends com.igexin.push.b.d {
    final i a;

    y(i outer) {
        a = outer;
    }

    @Override
    public void a() {
        i.access$2700(i.a(), d, 32, String.valueOf(f_2.K));
    }
}
