/*
 * Forwards get() to ValueCollector.getPrivateValue().
 */
package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

public final class PrivateValueSupplier implements ValueSupplier {

	private PrivateValueSupplier() {}

	/**
	 * Despite the name, each call builds a new instance; none is cached.
	 */
	public static PrivateValueSupplier getInstance() {
		return new PrivateValueSupplier();
	}

	@Override
	public Object get() {
		return ValueCollector.getPrivateValue();
	}

}
