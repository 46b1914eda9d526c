// Stand-in for the Baidu location SDK's LocationClient (the SDK is not served): each start() posts
// one fix at the StubPlace position (radius 30 m) to the listeners on the main thread; stop() drops
// a fix not yet delivered.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.StubPlace;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    public void start() {
        LatLng p = StubPlace.location();
        BDLocation location = new BDLocation(p.latitude, p.longitude, 30f);
        handler.post(() -> {
            for (BDLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
        });
    }
}
