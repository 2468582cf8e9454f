/*
 * Passes key 47 and String.valueOf(f_2.au), with d, to i.access$2700 on i.a().
 */
package com.igexin.push.core.c;

import com.igexin.push.core.f_2;

class aa extends com.igexin.push.b.d {
    final i a;

    aa(i outer) {
        a = outer;
    }

    @Override
    public void a() {
        i.access$2700(i.a(), d, 47, String.valueOf(f_2.au));
    }
}
