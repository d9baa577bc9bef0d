/*
 * Supplies a Wi-Fi, a sensor and a screen-capture delegate, created once in the constructor from
 * the given AppContext. Every getter returns the same delegate instance, so the listener state
 * each delegate holds persists across calls.
 */
package app.sandbox.api;


import org.jetbrains.annotations.NotNull;

public final class SensorServiceProvider extends DeviceProvider {

    public final WifiScanDelegate wifiDelegate;
    public final SensorDelegate sensorDelegate;
    public final ScreenCaptureDelegate screenCaptureDelegate;

    @Override
    @NotNull
    public WifiScanner getWifi() {
        return wifiDelegate;
    }

    @Override
    @NotNull
    public SensorController getSensor() {
        return sensorDelegate;
    }

    @Override
    @NotNull
    public ScreenCapturer getScreenCapture() {
        return screenCaptureDelegate;
    }

    public SensorServiceProvider(@NotNull final AppContext context) {
        super(context);
        this.wifiDelegate = new WifiScanDelegate(context);
        this.sensorDelegate = new SensorDelegate(context);
        this.screenCaptureDelegate = new ScreenCaptureDelegate();
    }
}
