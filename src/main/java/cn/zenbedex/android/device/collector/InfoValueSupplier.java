/*
 * Binds a Context through create and passes it to DeviceInfo.collectInfo on each get call, so
 * every call collects again instead of reusing an earlier result.
 */
package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

public final class InfoValueSupplier
implements ValueSupplier {
	private Context context;
	private InfoValueSupplier(Context context) {
		this.context = context;
	}

	public static InfoValueSupplier create(Context context) {
		InfoValueSupplier factory = new InfoValueSupplier(context);
		return factory;
	}

	@Override
	public Object get() {
		return DeviceInfo.collectInfo(context);
	}
}
