/*
 * Adapts a Context to ValueSupplier so that each get() call runs DeviceValues.readContextProbe
 * against the context fixed at creation.
 */
package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

public final class ProbeSupplier implements ValueSupplier {
    /**
     * Final and set once, so one supplier always probes the same context.
     */
    private final Context context;

    private ProbeSupplier(Context context) {
        this.context = context;
    }

    /**
     * 创建一个ProbeSupplier对象
     */
    public static ProbeSupplier create(Context context) {
        return new ProbeSupplier(context);
    }

    @Override
    public Object get() {
        return DeviceValues.readContextProbe(context);
    }
}
