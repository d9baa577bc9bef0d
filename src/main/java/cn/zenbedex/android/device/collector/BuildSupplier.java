/*
 * Adapts a Context to ValueSupplier by forwarding each get() call to DeviceValues.readBuildValue
 * with the context captured at creation.
 */
package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

public final class BuildSupplier implements ValueSupplier {
    /**
     * Stored as given by create(), with no null check, so a null reaches DeviceValues unchanged.
     */
    private Context context;

    private BuildSupplier(Context context) {
        this.context = context;
    }

    /**
     * 创建一个BuildSupplier对象
     */
    public static BuildSupplier create(Context context) {
        return new BuildSupplier(context);
    }

    @Override
    public Object get() {
        return DeviceValues.readBuildValue(context);
    }
}
