/*
 * Shares one eagerly created instance whose get() forwards to ValueCollector.getSingletonValue().
 */
package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

public final class SingletonValueSupplier implements ValueSupplier {

	private static SingletonValueSupplier instance = new SingletonValueSupplier();

	public static SingletonValueSupplier getInstance() {
		return instance;
	}

	@Override
	public Object get() {
		return ValueCollector.getSingletonValue();
	}

}
