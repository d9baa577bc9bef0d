package app.sandbox.api;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether Wi-Fi is on, and whether the app may scan (Android lets only apps with the fine location permission scan).
 */
public final class WifiState {
    private final WifiScanner wifi;
    private final Context context;

    public WifiState(WifiScanner wifi, Context context) {
        this.wifi = wifi;
        this.context = context;
    }

    public boolean isEnabled() {
        return wifi.isWifiEnabled();
    }

    public boolean canScan() {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
