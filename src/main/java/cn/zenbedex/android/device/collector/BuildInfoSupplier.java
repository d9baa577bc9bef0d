package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

public final class BuildInfoSupplier implements ValueSupplier {
    private BuildInfoSupplier() {
    }

    /**
     * This does not return a shared instance: every call builds a new one.
     */
    public static BuildInfoSupplier getInstance() {
        return new BuildInfoSupplier();
    }

    @Override
    public Object get() {
        // Each call goes to DeviceInfoProvider, and nothing is cached here.
        return DeviceInfoProvider.collectBuildInfo();
    }
}
