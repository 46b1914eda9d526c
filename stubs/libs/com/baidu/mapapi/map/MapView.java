// Stand-in for the Baidu map SDK's MapView (the SDK is not served): an empty view holding a
// BaiduMap; it draws no tiles. A long press reports the map's centre to the long-click listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnLongClickListener(v -> {
            map.longClick();
            return true;
        });
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
