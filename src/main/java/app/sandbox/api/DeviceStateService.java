package app.sandbox.api;

/**
 * The device's state as the device APIs read it: sensors, Wi-Fi, location and the clipboard.
 */
public abstract class DeviceStateService extends ContextApiBase<AppContext> {
    public DeviceStateService(AppContext context) {
        super(context);
    }

    public abstract SensorController getSensorController();

    public abstract WifiState getWifiState();

    public abstract LocationState getLocationState();

    /** The clipboard's text, handed to a subscriber. */
    public abstract ClipboardState getState();
}
