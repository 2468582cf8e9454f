/*
 * Stores a boolean and, in a(), passes key 40 and that flag as "true" or "false" to i.access$2700.
 */
package com.igexin.push.core.c;

class ab extends com.igexin.push.b.d {
    final i b;
    final boolean a;

    ab(i outer, boolean flag) {
        b = outer;
        a = flag;
    }

    @Override
    public void a() {
        i.access$2700(i.a(), d, 40, String.valueOf(a));
    }
}
