/*
 * Wraps a context so the collector's context-value read runs only when asked: create stores the
 * context, and each get call hands it to DeviceInfoCollector.collectContextValue.
 */
package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

/** Supplies a value that the collector reads from the given context. */
public final class ContextValueSupplier implements ValueSupplier {
    private final Context context;

    private ContextValueSupplier(Context context) {
        this.context = context;
    }

    /**
     * Callers use this factory because the constructor is private.
     */
    public static ContextValueSupplier create(Context context) {
        return new ContextValueSupplier(context);
    }

    @Override
    public Object get() {
        // Nothing is cached here; each call asks the collector again.
        return DeviceInfoCollector
                .collectContextValue(context);
    }
}
