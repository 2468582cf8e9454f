/*
 * Encrypts the bytes of f_2.x with EncryptUtils and passes the result under key 19 to
 * i.access$3500.
 */
package com.igexin.push.core.c;

import com.igexin.push.core.f_2;
import com.igexin.push.util.EncryptUtils;

class ah extends com.igexin.push.b.d {
    final i a;

    ah(i outer) {
        a = outer;
    }

    @Override
    public void a() {
        i.access$3500(i.a(), d, 19, EncryptUtils.getBytesEncrypted(f_2.x.getBytes()));
    }
}
