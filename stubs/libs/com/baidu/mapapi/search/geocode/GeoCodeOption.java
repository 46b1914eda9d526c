// Stand-in for the Baidu search SDK's GeoCodeOption (the SDK is not served): the stand-in GeoCoder
// answers every address with the configured position (StubPlace), so the query is not kept.
package com.baidu.mapapi.search.geocode;

public class GeoCodeOption {
    public GeoCodeOption city(String city) {
        return this;
    }

    public GeoCodeOption address(String address) {
        return this;
    }
}
