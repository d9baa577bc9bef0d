/*
 * Adapts a Context to ValueSupplier. Each get() call returns whatever
 * DeviceValues.readContextValue yields for the context passed to create().
 */
package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

public final class ContextSupplier implements ValueSupplier {
    /**
     * Set only by the private constructor, so create() is the only way to supply it.
     */
    private Context context;

    private ContextSupplier(Context context) {
        this.context = context;
    }

    /**
     * 创建一个ContextSupplier对象
     *
     * @param context Context上下文对象
     */
    public static ContextSupplier create(Context context) {
        return new ContextSupplier(context);
    }

    @Override
    public Object get() {
        return DeviceValues.readContextValue(context);
    }
}
