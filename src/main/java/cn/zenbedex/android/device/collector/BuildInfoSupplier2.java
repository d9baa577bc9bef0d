/*
 * Wraps DeviceInfoCollector.collectBuildInfo as a ValueSupplier by keeping the Context given to
 * create and passing it to the collector on every get call.
 */
package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

public final class BuildInfoSupplier2 implements ValueSupplier {

    @Override
    public Object get() {
        return DeviceInfoCollector.collectBuildInfo(context);
    }

    public static BuildInfoSupplier2 create(Context context) {
        return new BuildInfoSupplier2(context);
    }

    private BuildInfoSupplier2(Context context) {
        this.context = context;
    }

    /**
     * Set once by the private constructor and reused for each get call.
     */
    private Context context;
}
