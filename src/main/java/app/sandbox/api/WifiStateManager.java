package app.sandbox.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The system's Wi-Fi in the host application: its state, and the scan results handed to each listener while any
 * is registered.
 */
public final class WifiStateManager extends BroadcastReceiver {
    private static final WifiStateManager INSTANCE = new WifiStateManager();
    private final CopyOnWriteArrayList<WifiScanner.WifiScanListener> listeners = new CopyOnWriteArrayList<>();

    public static WifiStateManager getInstance() {
        return INSTANCE;
    }

    private static WifiManager wifiManager() {
        return (WifiManager) AppHolder.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public boolean isWifiEnabled() {
        return wifiManager().isWifiEnabled();
    }

    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) AppHolder.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /** Asks the system for a scan; false when it refuses. */
    public boolean startScan() {
        return wifiManager().startScan();
    }

    public synchronized void addListener(WifiScanner.WifiScanListener listener) {
        if (listener == null) return;
        if (listeners.isEmpty()) {
            AppHolder.getApplicationContext().registerReceiver(this, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        }
        listeners.add(listener);
    }

    public synchronized void removeListener(WifiScanner.WifiScanListener listener) {
        if (listener != null && listeners.remove(listener) && listeners.isEmpty()) {
            AppHolder.getApplicationContext().unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        for (WifiScanner.WifiScanListener listener : listeners) listener.onScanResult(wifiManager().getScanResults());
    }
}
