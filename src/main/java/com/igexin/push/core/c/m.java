/*
 * Stores a long and, in a(), passes it as decimal text under key 21 to i.access$2700.
 */
package com.igexin.push.core.c;

class m extends com.igexin.push.b.d {
    final i b;
    final long a;

    m(i outer, long value) {
        b = outer;
        a = value;
    }

    @Override
    public void a() {
        i.access$2700(i.a(), d, 21, String.valueOf(a));
    }
}
