// Part of the Baidu SDK stand-ins (no such class in the SDK): the one place that reads where the
// device "is". System properties, read on each use:
//   stub.location  "lat,lng"                          default "31.2304,121.4737"
//   stub.address   "province,city,district,detail"    default "上海市,上海市,黄浦区,人民大道200号"
// LocationClient reports the position, GeoCoder answers geocodes with it and reverse geocodes
// with the address, and the map starts centred on it.
package com.baidu.mapapi;

import com.baidu.mapapi.model.LatLng;

public class StubPlace {
    public static LatLng location() {
        String[] p = System.getProperty("stub.location", "31.2304,121.4737").split(",");
        return new LatLng(Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim()));
    }

    public static String[] address() {
        return System.getProperty("stub.address", "上海市,上海市,黄浦区,人民大道200号").split(",", 4);
    }
}
