package app.sandbox.api;

/**
 * The device's Wi-Fi for the mini-app: its state, the network it is on, and scans.
 */
public interface WifiScanner {
    boolean isWifiEnabled();

    boolean isWifiConnected();

    WifiInfo2 getWifiInfo();

    void startWifiScan(WifiScanListener listener);

    void stopWifiScan();

    /** Gets the networks each scan finds. */
    interface WifiScanListener {
        void onScanResult(java.util.List<android.net.wifi.ScanResult> results);
    }
}
