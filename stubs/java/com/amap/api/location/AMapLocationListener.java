// Stand-in for the AMap location SDK AMapLocationListener, written from this app's calls.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
