package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK (a device service that can't be had here): the options of a
 * LocationClient. Only the address option changes what the stand-in reports.
 */
public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    boolean needAddress;

    public void setLocationMode(LocationMode mode) {
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setLocationNotify(boolean locationNotify) {
    }

    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
    }
}
