// Stand-in for the Baidu map SDK's BitmapDescriptor (the SDK is not served): names the drawable
// resource of a marker icon; nothing is decoded.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
