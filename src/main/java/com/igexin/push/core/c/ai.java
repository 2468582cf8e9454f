/*
 * Writes the text bytes of f_2.r, encrypted by EncryptUtils, under key 1 and f_2.s, converted by
 * i.access$3600, under key 20, then calls com.igexin.push.util.f.a().
 */
package com.igexin.push.core.c;

import com.igexin.push.core.f_2;
import com.igexin.push.util.EncryptUtils;

class ai extends com.igexin.push.b.d {
    final i a;

    ai(i outer) {
        a = outer;
    }

    @Override
    public void a() {
        i.access$3500(i.a(), d, 1, EncryptUtils.getBytesEncrypted(String.valueOf(f_2.r).getBytes()));
        i.access$3500(i.a(), d, 20, i.access$3600(a, f_2.s));
        com.igexin.push.util.f.a();
    }
}
