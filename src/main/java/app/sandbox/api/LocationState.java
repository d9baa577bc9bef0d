package app.sandbox.api;

import android.content.Context;
import android.location.LocationManager;

/**
 * Whether the device's location is on.
 */
public final class LocationState {
    private final Context context;

    public LocationState(Context context) {
        this.context = context;
    }

    public boolean isEnabled() {
        return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isLocationEnabled();
    }
}
