// Stand-in for the Baidu map SDK's SDKInitializer (the SDK is not served): nothing to load, so both calls do nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
    }
}
