/*
 * Wraps DeviceInfoCollector.collectResources as a ValueSupplier, storing the Context given to
 * create and supplying it to the collector each time get is called.
 */
package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

public final class ResourcesSupplier implements ValueSupplier {
    @Override
    public Object get() {
        return DeviceInfoCollector.collectResources(context);
    }

    public static ResourcesSupplier create(Context context) {
        return new ResourcesSupplier(context);
    }

    private ResourcesSupplier(Context context) {
        this.context = context;
    }

    /**
     * Assigned once in the constructor and read on every get call.
     */
    private Context context;
}
