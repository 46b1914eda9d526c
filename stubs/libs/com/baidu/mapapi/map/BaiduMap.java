// Stand-in for the Baidu map SDK's BaiduMap (the SDK is not served): keeps the long-click
// listener, the markers, the map status and the location data it is given.
package com.baidu.mapapi.map;

import com.baidu.mapapi.StubPlace;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    private OnMapLongClickListener longClickListener;
    private final List<MarkerOptions> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(StubPlace.location(), 12f);
    private MyLocationData locationData;

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        longClickListener = listener;
    }

    void longClick() {
        if (longClickListener != null) {
            longClickListener.onMapLongClick(status.target);
        }
    }

    // the location layer is not drawn
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = new MapStatus(update.target != null ? update.target : status.target,
                Float.isNaN(update.zoom) ? status.zoom : update.zoom);
    }

    // no animation: the status is set at once
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void clear() {
        overlays.clear();
    }

    public void addOverlay(MarkerOptions options) {
        overlays.add(options);
    }

    public List<MarkerOptions> getOverlays() {
        return overlays;
    }
}
