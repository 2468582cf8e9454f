/*
 * Passes key 11 and String.valueOf(f_2.I), with d, to i.access$2700 on i.a().
 */
package com.igexin.push.core.c;

import com.igexin.push.core.f_2;

class o extends com.igexin.push.b.d {
    final i a;

    o(i outer) {
        a = outer;
    }

    @Override
    public void a() {
        i.access$2700(i.a(), d, 11, String.valueOf(f_2.I));
    }
}
