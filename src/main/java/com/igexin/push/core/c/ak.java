/*
 * Passes key 46 and f_2.z, with d, to i.access$2700 on i.a().
 */
package com.igexin.push.core.c;

import com.igexin.push.core.f_2;

class ak extends com.igexin.push.b.d {
    final i a;

    ak(i outer) {
        a = outer;
    }

    @Override
    public void a() {
        i.access$2700(i.a(), d, 46, f_2.z);
    }
}
