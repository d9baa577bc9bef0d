/*
 * Wraps DeviceInfoCollector.collectStorage as a ValueSupplier that keeps the Context given to
 * create and passes it to the collector on each get call.
 */
package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

public final class StorageSupplier implements ValueSupplier {
    @Override
    public Object get() {
        return DeviceInfoCollector.collectStorage(context);
    }

    public static StorageSupplier create(Context context) {
        return new StorageSupplier(context);
    }

    private StorageSupplier(Context context) {
        this.context = context;
    }

    /**
     * Final, so one supplier always queries through the same Context.
     */
    private final Context context;
}
