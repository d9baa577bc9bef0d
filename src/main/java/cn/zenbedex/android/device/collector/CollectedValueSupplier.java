/*
 * Binds a Context at creation and passes it to DeviceInfo.collectValue on every get call. The
 * private constructor makes create the only way to build one, and the context can't be reassigned.
 */
package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

public final class CollectedValueSupplier
implements ValueSupplier {
	private final Context context;
	private CollectedValueSupplier(Context context) {
		this.context = context;
	}

	public static CollectedValueSupplier create(Context context) {
		CollectedValueSupplier factory = new CollectedValueSupplier(context);
		return factory;
	}

	@Override
	public Object get() {
		return DeviceInfo.collectValue(context);
	}
}
