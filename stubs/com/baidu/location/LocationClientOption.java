// Stand-in for Baidu location's LocationClientOption (not served by any registry).
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    boolean isNeedAddress;
    String coorType = "gcj02";

    /**
     * Ignored here, as is setOpenGps, while in Baidu's SDK both choose the location sources.
     */
    public void setLocationMode(LocationMode mode) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }
}
