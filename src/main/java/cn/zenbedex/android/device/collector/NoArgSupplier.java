/*
 * Exposes DeviceValues.readNoArgValue as a stateless ValueSupplier that needs no context.
 */
package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

public final class NoArgSupplier implements ValueSupplier {

    private NoArgSupplier() {
    }

    /**
     * 创建一个NoArgSupplier对象
     */
    public static NoArgSupplier getInstance() {
        // Each call builds a new object, unlike the shared instances in PropertySupplier and
        // SingletonSupplier.
        return new NoArgSupplier();
    }

    @Override
    public Object get() {
        return DeviceValues.readNoArgValue();
    }
}
