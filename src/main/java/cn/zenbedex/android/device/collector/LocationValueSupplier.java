/*
 * Wraps a Context and a LocationManager captured at creation, and each get() passes both to
 * ValueCollector.getLocationValue. Instances come only from create, because the constructor is
 * private.
 */
package cn.zenbedex.android.device.collector;

import android.content.Context;
import android.location.LocationManager;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

public final class LocationValueSupplier implements ValueSupplier {

	private final LocationManager locationManager;
	private final Context context;

	private LocationValueSupplier(Context context, LocationManager locationManager) {
		this.context = context;
		this.locationManager = locationManager;
	}

	public static LocationValueSupplier create(Context context,
			LocationManager locationManager) {
		return new LocationValueSupplier(context, locationManager);
	}

	@Override
	public Object get() {
		return ValueCollector.getLocationValue(context, locationManager);
	}

}
