/*
 * Keeps one shared instance, created when the class is initialised, whose get call runs the
 * collector's argument-free singleton-value read each time.
 */
package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

/** Shared supplier for a value that needs no arguments. */
public final class SingletonSupplier4 implements ValueSupplier {
    /**
     * Built during class initialisation, so getInstance needs no locking.
     */
    private static SingletonSupplier4 INSTANCE = new SingletonSupplier4();

    public static SingletonSupplier4 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector
                .collectSingletonValue();
    }
}
