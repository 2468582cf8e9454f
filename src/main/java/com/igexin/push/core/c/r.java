package com.igexin.push.core.c;

import com.igexin.push.core.f_2;

class r extends com.igexin.push.b.d {
    final i a;

    r(i outer) {
        a = outer;
    }

    @Override
    public void a() {
        i.access$2700(i.a(), d, 16, String.valueOf(f_2.N));
    }
}
