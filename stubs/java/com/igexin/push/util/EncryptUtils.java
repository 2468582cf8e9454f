// Stand-in for the Getui SDK's internal EncryptUtils (com.igexin.push.util, not served): bytes pass unchanged, no cipher.
package com.igexin.push.util;

public class EncryptUtils {

    public static byte[] getBytesEncrypted(byte[] bytes) {
        return bytes;
    }
}
