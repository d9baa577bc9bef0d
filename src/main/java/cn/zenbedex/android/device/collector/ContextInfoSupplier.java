/*
 * Wraps a context so the collector's context-info read runs only when asked: create stores the
 * context, and each get call passes it to DeviceInfoCollector.collectContextInfo.
 */
package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

/** Supplies information that the collector reads from the given context. */
public final class ContextInfoSupplier implements ValueSupplier {
    /**
     * Set once by the constructor; later get calls read it.
     */
    private Context context;

    private ContextInfoSupplier(Context context) {
        this.context = context;
    }

    public static ContextInfoSupplier create(Context context) {
        return new ContextInfoSupplier(context);
    }

    @Override
    public Object get() {
        // No result is kept, so every call repeats the collector read.
        return DeviceInfoCollector
                .collectContextInfo(context);
    }
}
