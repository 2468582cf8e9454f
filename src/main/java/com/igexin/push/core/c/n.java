/*
 * Stores a long and, in a(), passes it as decimal text under key 51 to i.access$2700.
 */
package com.igexin.push.core.c;

class n extends com.igexin.push.b.d {
    final i b;
    final long a;

    n(i outer, long value) {
        b = outer;
        a = value;
    }

    @Override
    public void a() {
        i.access$2700(i.a(), d, 51, String.valueOf(a));
    }
}
