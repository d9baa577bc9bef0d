/*
 * Holds a context plus the Wi-Fi, connectivity and telephony services so the collector's network
 * read can be deferred. create stores all four objects, and each get call passes them to
 * DeviceInfoCollector.collectNetworkInfo in the same order it received them: context, Wi-Fi,
 * connectivity, telephony. No result is cached, so every get call performs a fresh collection.
 */
package cn.zenbedex.android.device.collector;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

/** Supplies network information gathered through the Wi-Fi, connectivity and telephony services. */
public final class NetworkInfoSupplier implements ValueSupplier {
    private final Context context;
    private final ConnectivityManager connectivityManager;
    private final WifiManager wifiManager;
    private final TelephonyManager telephonyManager;

    /**
     * Takes the Wi-Fi service before the connectivity service, matching the collector's parameter
     * order rather than the field order above.
     */
    private NetworkInfoSupplier(
            Context context,
            WifiManager wifiManager,
            ConnectivityManager connectivityManager,
            TelephonyManager telephonyManager) {
        this.context = context;
        this.wifiManager = wifiManager;
        this.connectivityManager = connectivityManager;
        this.telephonyManager = telephonyManager;
    }

    /**
     * The only way to build an instance, because the constructor is private.
     */
    public static NetworkInfoSupplier create(
            Context context,
            WifiManager wifiManager,
            ConnectivityManager connectivityManager,
            TelephonyManager telephonyManager) {
        return new NetworkInfoSupplier(
                context,
                wifiManager,
                connectivityManager,
                telephonyManager);
    }

    /**
     * Passes the stored services as they are, so whatever services the caller supplied reach the
     * collector.
     */
    @Override
    public Object get() {
        return DeviceInfoCollector
                .collectNetworkInfo(
                        context, wifiManager, connectivityManager, telephonyManager);
    }
}
