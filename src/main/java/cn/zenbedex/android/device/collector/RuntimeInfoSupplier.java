package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

public final class RuntimeInfoSupplier implements ValueSupplier {
    /**
     * Created once when the class loads. getInstance always returns this object, and get delegates
     * on every call.
     */
    private static RuntimeInfoSupplier INSTANCE = new RuntimeInfoSupplier();

    public static RuntimeInfoSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return DeviceInfoProvider.collectRuntimeInfo();
    }
}
