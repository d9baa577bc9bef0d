/*
 * Holds one eagerly built supplier whose get delegates to DeviceInfoCollector.collectSystem.
 */
package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

public final class SystemSupplier implements ValueSupplier {

    @Override
    public final Object get() {
        return DeviceInfoCollector.collectSystem();
    }

    /**
     * Returns the shared instance, typed only as ValueSupplier.
     */
    static public ValueSupplier getInstance() {
        return instance;
    }

    static private SystemSupplier instance = new SystemSupplier();
}
