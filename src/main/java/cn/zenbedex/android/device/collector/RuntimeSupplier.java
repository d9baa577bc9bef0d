/*
 * Shared ValueSupplier around DeviceInfoCollector.collectRuntime, created when the class loads and
 * returned by getInstance.
 */
package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

public final class RuntimeSupplier implements ValueSupplier {
    @Override
    public Object get() throws Throwable {
        return DeviceInfoCollector.collectRuntime();
    }

    public static RuntimeSupplier getInstance() {
        return instance;
    }

    static private RuntimeSupplier instance = new RuntimeSupplier();
}
