/*
 * Adapts DeviceInfoCollector.collectNetwork to ValueSupplier by holding the Context and
 * ConnectivityManager passed to create and handing both to the collector on every get call, so no
 * lookup happens when get runs.
 */
package cn.zenbedex.android.device.collector;

import android.content.Context;
import android.net.ConnectivityManager;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

public final class NetworkSupplier implements ValueSupplier {
    @Override
    public Object get() {
        // Context goes first and manager second, in the order collectNetwork takes them.
        return DeviceInfoCollector.collectNetwork(context, manager);
    }

    public static NetworkSupplier create(Context context, ConnectivityManager manager) {
        return new NetworkSupplier(context, manager);
    }

    private NetworkSupplier(Context context, ConnectivityManager manager) {
        this.context = context;
        this.manager = manager;
    }

    private final Context context;
    private final ConnectivityManager manager;
}
