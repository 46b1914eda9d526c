// Stand-in for the Baidu search SDK's ReverseGeoCodeResult (the SDK is not served).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    /**
     * Here the address has only province, city and district, whereas the SDK's AddressComponent
     * also carries fields such as street and streetNumber.
     */
    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
    }

    private final LatLng location;
    private final String address;
    private final AddressComponent addressDetail;

    public ReverseGeoCodeResult(LatLng location, String address, AddressComponent addressDetail) {
        this.location = location;
        this.address = address;
        this.addressDetail = addressDetail;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }
}
