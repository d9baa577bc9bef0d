package app.sandbox.api;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.Locale;

/**
 * Reads the connected Wi-Fi network from the system's WifiManager.
 */
public final class WifiInfoReader {
    private final WifiInfo info;

    public WifiInfoReader(Context context) {
        info = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
    }

    public String getSsid() {
        return info == null ? "" : info.getSSID().replace("\"", "");
    }

    public String getBssid() {
        return info == null ? "" : info.getBSSID();
    }

    public String getIpAddress() {
        int ip = info == null ? 0 : info.getIpAddress();
        return String.format(Locale.US, "%d.%d.%d.%d", ip & 0xff, ip >> 8 & 0xff, ip >> 16 & 0xff, ip >> 24 & 0xff);
    }

    public String getMacAddress() {
        return info == null ? "" : info.getMacAddress();
    }
}
