package app.sandbox.api;

/**
 * The Wi-Fi network the device is on.
 */
public final class WifiInfo2 {
    public final String ssid;
    public final String bssid;
    public final String ipAddress;
    public final String macAddress;

    public WifiInfo2(String ssid, String bssid, String ipAddress, String macAddress) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.ipAddress = ipAddress;
        this.macAddress = macAddress;
    }
}
