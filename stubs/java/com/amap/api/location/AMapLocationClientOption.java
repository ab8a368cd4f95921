// Stand-in for the AMap location SDK AMapLocationClientOption (shrunk g = setOnceLocation), written from this app's calls.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    boolean onceLocation;
    long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
        return this;
    }

    /** setOnceLocation */
    public AMapLocationClientOption g(boolean once) {
        onceLocation = once;
        return this;
    }
}
