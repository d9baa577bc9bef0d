/*
 * Exposes DeviceValues.readPropertyValue through one shared, stateless ValueSupplier instance.
 */
package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

public final class PropertySupplier implements ValueSupplier {
    /**
     * Created eagerly when the class is initialized, so getInstance never returns null.
     */
    private static PropertySupplier INSTANCE = new PropertySupplier();

    /**
     * 返回共享的PropertySupplier对象
     */
    public static PropertySupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return DeviceValues.readPropertyValue();
    }
}
