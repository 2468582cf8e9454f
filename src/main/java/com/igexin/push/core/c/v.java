/*
 * Stores a string and, in a(), passes i.access$3600 of it under key 30 to i.access$3500.
 */
package com.igexin.push.core.c;

class v extends com.igexin.push.b.d {
    final i b;
    final String a;

    v(i outer, String text) {
        b = outer;
        a = text;
    }

    @Override
    public void a() {
        i.access$3500(i.a(), d, 30, i.access$3600(b, a));
    }
}
