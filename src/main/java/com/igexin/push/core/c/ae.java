/*
 * Passes key 8 and String.valueOf(f_2.G), with d, to i.access$2700 on i.a().
 */
package com.igexin.push.core.c;

import com.igexin.push.core.f_2;

class ae extends com.igexin.push.b.d {
    final i a;

    ae(i outer) {
        a = outer;
    }

    @Override
    public void a() {
        i.access$2700(i.a(), d, 8, String.valueOf(f_2.G));
    }
}
