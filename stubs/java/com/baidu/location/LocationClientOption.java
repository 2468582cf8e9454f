// Stand-in for the Baidu location SDK's LocationClientOption (com.baidu.location), which no registry here serves.
package com.baidu.location;

public class LocationClientOption {
    private int scanSpan;
    private String coorType;
    private boolean isNeedAddress;
    private boolean openGps;

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}
