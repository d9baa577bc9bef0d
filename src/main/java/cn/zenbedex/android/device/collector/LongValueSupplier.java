/*
 * Wraps a final Context and returns DeviceInfo.collectLong for it, either through collect as a
 * Long or through get as an Object.
 */
package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

public final class LongValueSupplier implements ValueSupplier {
	private final Context context;
	private LongValueSupplier(Context context) {
		this.context = context;
	}

	@Override
	public Object get()
	  throws Throwable
	{
		Long localLong = collect();
		return localLong;
	}
	
	/**
	 * get delegates here, so changing how the value is collected changes both paths.
	 */
	public Long collect()
	{
		return DeviceInfo.collectLong(context);
	}
		
	public static LongValueSupplier create(Context context)
	{
		return new LongValueSupplier(context);
	}
}
