/*
 * Wraps a Context and returns DeviceInfo.collectBoolean for it, either through get or through
 * collect. Instances come only from create, since the constructor is private.
 */
package cn.zenbedex.android.device.collector;

import android.content.Context;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

public final class BooleanValueSupplier
implements ValueSupplier {
	private Context context;
	private BooleanValueSupplier(Context context) {
		this.context = context;
	}

	@Override
	public Object get()
	  throws Throwable
	{
		Boolean localBoolean = collect();
		return localBoolean;
	}
	
	/**
	 * get delegates here, so a change to this method changes both paths.
	 */
	public Boolean collect()
	{
		return DeviceInfo.collectBoolean(context);
	}
	
	public static BooleanValueSupplier create(Context context)
	{
		return new BooleanValueSupplier(context);
	}
}
