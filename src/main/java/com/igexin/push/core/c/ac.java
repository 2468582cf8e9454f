/*
 * Stores a string and, in a(), passes it unchanged with key 52 and d to i.access$2700.
 */
package com.igexin.push.core.c;

class ac extends com.igexin.push.b.d {
    final i b;
    final String a;

    ac(i outer, String text) {
        b = outer;
        a = text;
    }

    @Override
    public void a() {
        i.access$2700(i.a(), d, 52, a);
    }
}
