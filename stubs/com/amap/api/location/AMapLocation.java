// Stands in for AMap's location SDK (com.amap.api:location, not served by Maven Central): a fix as
// AMapLocationClient hands it on, on top of an android.location.Location.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int errorCode;

    /** A fix taken from the device's location; the address fields stay empty (no geocoding here). */
    public AMapLocation(Location location) {
        super(location);
    }

    /** No fix: errorCode tells why (12: no location permission or provider, no last fix). */
    public AMapLocation(String provider, int errorCode) {
        super(provider);
        this.errorCode = errorCode;
    }

    public int getErrorCode() { return errorCode; }
    public String getProvince() { return null; }
    public String getCity() { return null; }
    public String getDistrict() { return null; }
    public String getRoad() { return null; }
    public String getStreet() { return null; }
    public String getStreetNum() { return null; }
    public String getAddress() { return null; }
    public String getPoiName() { return null; }
    public String getAoiName() { return null; }
}
