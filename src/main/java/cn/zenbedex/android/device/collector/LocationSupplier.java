/*
 * Pairs a context with a LocationManager so the collector's location-status read can be run later
 * through the ValueSupplier interface. create stores both objects, get delegates to
 * getLocationStatus, and that method passes them to DeviceInfoCollector.getLocationStatus
 * unchanged.
 */
package cn.zenbedex.android.device.collector;

import android.content.Context;
import android.location.LocationManager;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

/** Supplies the location status read through the location service. */
public final class LocationSupplier implements ValueSupplier {
    private final LocationManager locationManager;
    private Context context;

    private LocationSupplier(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    /**
     * Declares Throwable to match the interface, though the delegate it calls declares no checked
     * exception.
     */
    @Override
    public Object get() throws Throwable {
        return getLocationStatus();
    }

    /**
     * Public so callers can get the typed Integer directly instead of the Object that get returns.
     */
    public Integer getLocationStatus(){
        Integer integer = DeviceInfoCollector
                .getLocationStatus(context, locationManager);
        return integer;
    }

    /**
     * The only way to build an instance, since the constructor is private.
     */
    public static LocationSupplier create(
            Context context,
            LocationManager locationManager) {
        return new LocationSupplier(context, locationManager);
    }
}
