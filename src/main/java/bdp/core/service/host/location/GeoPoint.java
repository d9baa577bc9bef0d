/*
 * Mutable latitude/longitude pair whose two public fields can be changed after construction.
 */
package bdp.core.service.host.location;

public class GeoPoint {

    public double latitude;   // 纬度
    public double longitude;  // 经度

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
