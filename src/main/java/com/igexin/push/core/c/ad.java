/*
 * Uses key 50 when the stored flag is true and 49 otherwise, and passes it with d and
 * i.access$3600 of the stored string to i.access$3500.
 */
package com.igexin.push.core.c;

class ad extends com.igexin.push.b.d {
    final i c;
    final boolean a;
    final String b;

    ad(i outer, boolean flag, String text) {
        c = outer;
        a = flag;
        b = text;
    }

    @Override
    public void a() {
        i.access$3500(i.a(), d, a ? 50 : 49, i.access$3600(c, b));
    }
}
