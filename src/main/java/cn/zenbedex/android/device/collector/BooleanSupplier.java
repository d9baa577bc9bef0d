/*
 * Wraps a Context so that DeviceValues.readBooleanValue can be reached either through the generic
 * ValueSupplier.get() or through the typed readBoolean().
 */
package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

public final class BooleanSupplier implements ValueSupplier {
    private final Context context;

    private BooleanSupplier(Context context) {
        this.context = context;
    }

    @Override
    public Object get() throws Throwable {
        // This delegates to readBoolean, so both entry points always give the same value, boxed as
        // Object here.
        return readBoolean();
    }

    /**
     * Callers holding the concrete type can use this method to avoid casting the result of get().
     */
    public Boolean readBoolean() {
        return DeviceValues.readBooleanValue(context);
    }

    /**
     * 创建一个BooleanSupplier对象
     */
    public static BooleanSupplier create(Context context) {
        return new BooleanSupplier(context);
    }
}
