// Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi), which no registry here serves.
package com.baidu.mapapi;

import android.content.Context;

/**
 * Nothing to start: the stand-in map draws nothing and needs no key.
 */
public class SDKInitializer {

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType coordType) {
    }
}
