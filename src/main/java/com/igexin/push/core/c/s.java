/*
 * Passes key 17 and String.valueOf(f_2.P), with d, to i.access$2700 on i.a().
 */
package com.igexin.push.core.c;

import com.igexin.push.core.f_2;

class s extends com.igexin.push.b.d {
    final i a;

    s(i outer) {
        a = outer;
    }

    @Override
    public void a() {
        i.access$2700(i.a(), d, 17, String.valueOf(f_2.P));
    }
}
