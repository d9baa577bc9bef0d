/*
 * Exposes DeviceInfoCollector.collectProperties as a shared ValueSupplier; getInstance returns one
 * object that is built eagerly when the class loads.
 */
package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

public final class PropertiesSupplier implements ValueSupplier {
    @Override
    public Object get() {
        return DeviceInfoCollector.collectProperties();
    }

    public static PropertiesSupplier getInstance() {
        return instance;
    }

    static private PropertiesSupplier instance = new PropertiesSupplier();
}
