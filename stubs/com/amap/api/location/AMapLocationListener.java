// Stands in for AMap's location SDK (com.amap.api:location, not served by Maven Central).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
