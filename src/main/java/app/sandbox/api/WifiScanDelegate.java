/*
 * Answers Wi-Fi queries through the WifiStateManager singleton and a WifiInfoReader built per call
 * from the AppContext, and manages one scan listener at a time. Starting a scan registers the new
 * listener before unregistering the previous one, then stores the new one. Stopping unregisters
 * the stored listener and clears the field.
 */
package app.sandbox.api;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WifiScanDelegate implements WifiScanner {
    public final AppContext appContext;
    @Nullable
    public WifiScanListener wifiListener;

    @Override
    public boolean isWifiEnabled() {
        return WifiStateManager.getInstance().isWifiEnabled();
    }

    @Override
    public boolean isWifiConnected() {
        WifiStateManager wifiManager = WifiStateManager.getInstance();
        // Throws if the singleton is null, a check that isWifiEnabled above does not make.
        Intrinsics.checkNotNullExpressionValue(wifiManager, "AppbrandWifiManager.getInstance()");
        return wifiManager.isConnected();
    }

    @Override
    @NotNull
    public WifiInfo2 getWifiInfo() {
        // A new reader is built for each call, and its SSID, BSSID, IP address and MAC are passed
        // to WifiInfo2 in that constructor order.
        WifiInfoReader wifiReader = new WifiInfoReader(appContext.getContext());
        return new WifiInfo2(wifiReader.getSsid(), wifiReader.getBssid(), wifiReader.getIpAddress(), wifiReader.getMacAddress());
    }

    @Override
    public void startWifiScan(@NotNull WifiScanListener wifiListScanListener) {
        Intrinsics.checkNotNullParameter(wifiListScanListener, "wifiListScanListener");
        WifiStateManager.getInstance().addListener(wifiListScanListener);
        // Replace the listener registered by the previous scan
        WifiScanListener previousListener = this.wifiListener;
        // On the first scan previousListener is null, so null is passed to removeListener.
        WifiStateManager.getInstance().removeListener(previousListener);
        this.wifiListener = wifiListScanListener;
    }

    @Override
    public void stopWifiScan() {
        WifiScanListener listener = this.wifiListener;
        WifiStateManager.getInstance().removeListener(listener);
        this.wifiListener = null;
    }

    public WifiScanDelegate(AppContext appContext) {
        this.appContext = appContext;
    }
}
