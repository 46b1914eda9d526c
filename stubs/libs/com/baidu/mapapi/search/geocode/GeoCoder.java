// Stand-in for the Baidu search SDK's GeoCoder (the SDK is not served): answers from StubPlace
// instead of the Baidu service. A geocode finds the configured position whatever the address; a
// reverse geocode finds the configured address at the position asked. Like the service's replies,
// answers come later on the main thread: LATENCY ms of looper time after the request. (AddShopInfo
// geocodes again every address a reverse answer writes into its field, so answers posted with no
// delay would loop within one idle of the main looper.)
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.StubPlace;

public class GeoCoder {
    public static final long LATENCY = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        GeoCodeResult result = new GeoCodeResult(StubPlace.location());
        handler.postDelayed(() -> {
            if (listener != null) {
                listener.onGetGeoCodeResult(result);
            }
        }, LATENCY);
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        String[] parts = StubPlace.address();
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        detail.province = parts[0];
        detail.city = parts[1];
        detail.district = parts[2];
        // a municipality is named once, as the service writes its addresses
        String address = (parts[0].equals(parts[1]) ? "" : parts[0]) + parts[1] + parts[2] + parts[3];
        ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location, address, detail);
        handler.postDelayed(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        }, LATENCY);
        return true;
    }

    // answers still on their way are dropped
    public void destroy() {
        listener = null;
    }
}
