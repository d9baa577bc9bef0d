/*
 * Binds a Context and a TelephonyManager at creation and forwards both to DeviceInfo.collect on
 * each get call. Both fields are final, so a supplier keeps the pair it was built with, and using
 * another manager means calling create again.
 */
package cn.zenbedex.android.device.collector;

import android.content.Context;
import android.telephony.TelephonyManager;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

public final class TelephonyValueSupplier
implements ValueSupplier {
	private final Context context;
	private final TelephonyManager manager;
	private TelephonyValueSupplier(Context context, TelephonyManager manager) {
		this.context = context;
		this.manager = manager;
	}

	public static TelephonyValueSupplier create(Context context, TelephonyManager manager) {
		TelephonyValueSupplier factory = new TelephonyValueSupplier(context, manager);
		return factory;
	}

	@Override
	public Object get() {
		return DeviceInfo.collect(context, manager);
	}
}
