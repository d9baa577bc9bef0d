package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

public final class SensorInfoSupplier implements ValueSupplier {
    /**
     * Created once when the class loads. getInstance always returns this object, and get delegates
     * on every call.
     */
    private static SensorInfoSupplier INSTANCE = new SensorInfoSupplier();

    public static SensorInfoSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return DeviceInfoProvider.collectSensorInfo();
    }
}
