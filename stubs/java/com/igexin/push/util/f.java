// Stand-in for the Getui SDK's internal util com.igexin.push.util.f (not served), called by the com.igexin.push.core.c tasks.
package com.igexin.push.util;

import java.util.UUID;

/**
 * Holds the SDK's own id: c() reads it, e() makes a new one.
 */
public class f {
    private static String b;

    public static void a() {
    }

    public static String c() {
        return b;
    }

    public static void e() {
        b = UUID.randomUUID().toString().replace("-", "");
    }
}
