// Stand-in for the AMap location SDK AMapLocationClient (shrunk f = startLocation, h = stopLocation), written from this app's calls.
// No AMap service is reachable: the fix comes from the system property "amap.location" =
// "latitude,longitude,province,city,cityCode" (set by a test or the start command); without it the
// listener gets error code 12 and no position, as on a device without a location fix.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            AMapLocation location = currentLocation();
            if (option.onceLocation) started = false;
            else handler.postDelayed(this, option.interval);
            if (listener != null) listener.onLocationChanged(location);
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** startLocation */
    public void f() {
        if (started) return;
        started = true;
        handler.post(locate);
    }

    /** stopLocation */
    public void h() {
        started = false;
        handler.removeCallbacks(locate);
    }

    static AMapLocation currentLocation() {
        AMapLocation location = new AMapLocation("lbs");
        String value = System.getProperty("amap.location");
        String[] parts = value == null ? new String[0] : value.split(",", -1);
        try {
            if (parts.length < 5) throw new NumberFormatException();
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            location.setAddress(parts[2].trim(), parts[3].trim(), parts[4].trim());
        } catch (NumberFormatException e) {
            location.setError(12, "缺少定位权限或无法获取定位信息");
        }
        return location;
    }
}
