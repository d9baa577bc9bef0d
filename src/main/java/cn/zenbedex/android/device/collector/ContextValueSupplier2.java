/*
 * Wraps a context so the collector's context-data read runs only when asked: create stores the
 * context, and each get call forwards it to DeviceInfoCollector.collectContextData.
 */
package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

/** Supplies another value that the collector reads from the given context. */
public final class ContextValueSupplier2 implements ValueSupplier {
    private final Context context;

    private ContextValueSupplier2(Context context) {
        this.context = context;
    }

    /**
     * Callers use this factory because the constructor is private.
     */
    public static ContextValueSupplier2 create(Context context) {
        return new ContextValueSupplier2(context);
    }

    @Override
    public Object get() {
        // Each call runs the collector again instead of reusing an earlier result.
        return DeviceInfoCollector
                .collectContextData(context);
    }
}
