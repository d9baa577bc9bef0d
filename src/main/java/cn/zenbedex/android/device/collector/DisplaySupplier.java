/*
 * Adapts the argument-free DeviceInfoCollector.collectDisplay call to ValueSupplier; each get call
 * runs the collector again, since nothing is cached.
 */
package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

public final class DisplaySupplier implements ValueSupplier {
    @Override
    public Object get() {
        return DeviceInfoCollector.collectDisplay();
    }

    public static DisplaySupplier create() {
        return new DisplaySupplier();
    }

    private DisplaySupplier() {
    }
}
