// Stand-in for the Baidu map SDK's MapStatusUpdate (the SDK is not served): a new centre and/or
// zoom; a null target or a NaN zoom keeps the map's own.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    final LatLng target;
    final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
