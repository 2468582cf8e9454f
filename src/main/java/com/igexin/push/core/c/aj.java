/*
 * Passes f_2.y under key 2 to i.access$2700, then calls f.e() when f.c() returns null or a string
 * of at most five characters.
 */
package com.igexin.push.core.c;

import com.igexin.push.core.f_2;

class aj extends com.igexin.push.b.d {
    final i a;

    aj(i outer) {
        a = outer;
    }

    @Override
    public void a() {
        i.access$2700(i.a(), d, 2, f_2.y);
        String cid = com.igexin.push.util.f.c();
        if (cid == null || cid.length() <= 5) {
            com.igexin.push.util.f.e();
        }
    }
}
