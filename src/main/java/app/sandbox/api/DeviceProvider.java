package app.sandbox.api;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * The device service with its parts (Wi-Fi, sensors, screen capture) given by the subclass; Wi-Fi, location and
 * clipboard state are read from the system.
 */
public abstract class DeviceProvider extends DeviceStateService {
    public DeviceProvider(AppContext context) {
        super(context);
    }

    public abstract WifiScanner getWifi();

    public abstract SensorController getSensor();

    public abstract ScreenCapturer getScreenCapture();

    @Override
    public SensorController getSensorController() {
        return getSensor();
    }

    @Override
    public WifiState getWifiState() {
        return new WifiState(getWifi(), context.getApplicationContext());
    }

    @Override
    public LocationState getLocationState() {
        return new LocationState(context.getApplicationContext());
    }

    @Override
    public ClipboardState getState() {
        return handler -> {
            ClipboardManager clipboard = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard.getPrimaryClip();
            CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).getText();
            handler.onResult(text == null ? "" : text.toString());
        };
    }
}
