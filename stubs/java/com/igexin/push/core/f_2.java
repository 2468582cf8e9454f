// Stand-in for the Getui SDK's internal state holder com.igexin.push.core.f_2 (not served), read by the com.igexin.push.core.c tasks.
package com.igexin.push.core;

public class f_2 {
    public static long r, F, G, I, J, K, M, N, P, R, au;
    public static String s, y, z, A, L;
    public static String x = "";
}
