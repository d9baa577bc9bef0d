/*
 * Supplies the default value as a shared instance: a single eagerly created object whose get()
 * always forwards to ValueCollector.getDefaultValue().
 */
package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

public final class DefaultValueSupplier implements ValueSupplier {

	private static DefaultValueSupplier instance = new DefaultValueSupplier();
	
	public static DefaultValueSupplier getInstance() {
		return instance;
	}
	
	@Override
	public Object get() throws Throwable {
		return ValueCollector.getDefaultValue();
	}

}
