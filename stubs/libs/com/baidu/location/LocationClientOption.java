// Stand-in for the Baidu location SDK's LocationClientOption (the SDK is not served): keeps the
// values set; the stand-in client always answers in the configured (bd09ll) position, once per start.
package com.baidu.location;

public class LocationClientOption {
    public boolean isNeedAddress;
    public boolean openGps;
    public String coorType;
    public int scanSpan;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
