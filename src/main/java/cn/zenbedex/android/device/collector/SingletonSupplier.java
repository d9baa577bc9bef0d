/*
 * Exposes DeviceValues.readSingletonValue through one shared ValueSupplier held in a static field.
 */
package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

public final class SingletonSupplier implements ValueSupplier {
    /**
     * Built at class initialization, so every getInstance call returns this same object.
     */
    private static SingletonSupplier INSTANCE = new SingletonSupplier();

    /**
     * 返回共享的SingletonSupplier对象
     */
    public static SingletonSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return DeviceValues.readSingletonValue();
    }
}
