/*
 * Holds a context with the sensor and window services so the collector's sensor and window read
 * runs only when get is called. create stores the three objects, and each get call passes them to
 * DeviceInfoCollector.collectSensorWindowInfo as context, sensor service, window service.
 */
package cn.zenbedex.android.device.collector;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.WindowManager;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

/** Supplies information gathered through the sensor and window services. */
public final class SensorWindowSupplier implements ValueSupplier {
    private final SensorManager sensorManager;
    private final WindowManager windowManager;
    private final Context context;

    private SensorWindowSupplier(Context context, SensorManager sensorManager, WindowManager windowManager) {
        this.context = context;
        this.sensorManager = sensorManager;
        this.windowManager = windowManager;
    }

    /**
     * Callers must use this factory because the constructor is private.
     */
    public static SensorWindowSupplier create(Context context, SensorManager sensorManager, WindowManager windowManager) {
        return new SensorWindowSupplier(context, sensorManager, windowManager);
    }

    @Override
    public Object get() {
        // Runs the collector on every call; no earlier result is reused.
        return DeviceInfoCollector.collectSensorWindowInfo(context, sensorManager, windowManager);
    }
}
