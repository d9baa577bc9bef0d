/*
 * Adapts an Android Context to the ValueSupplier interface: each get() call passes the context
 * captured by create() to DeviceValues.readAndroidValue and returns its result.
 */
package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

public final class AndroidSupplier implements ValueSupplier {
    private Context context;

    private AndroidSupplier(Context context) {
        this.context = context;
    }

    /**
     * 创建一个AndroidSupplier对象
     */
    public static AndroidSupplier create(Context context) {
        return new AndroidSupplier(context);
    }

    @Override
    public Object get() {
        // The context is read again on every call, so repeated calls can return different values.
        return DeviceValues.readAndroidValue(context);
    }
}
