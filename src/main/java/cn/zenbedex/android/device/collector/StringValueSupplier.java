/*
 * Supplies a string that is either set through create(String) or, when none is set, collected by
 * DeviceInfo.collectFallback with the stored context.
 */
package cn.zenbedex.android.device.collector;

import android.content.Context;
import android.text.TextUtils;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

public final class StringValueSupplier
  implements ValueSupplier
{
  /**
   * Static, so every instance shares it: once create(String) sets it, instances made by
   * create(Context) return it as well.
   */
  private static String value;
  private static StringValueSupplier instance;
  private Context context;

  static
  {
    instance = new StringValueSupplier();
  }

  private StringValueSupplier()
  {
  }

  private StringValueSupplier(Context context){
	  this.context = context;
  }

  public static StringValueSupplier create(String value)
  {
    // Overwrites the shared value and returns the singleton, whose context field is never
    // assigned.
    StringValueSupplier.value = value;
    return instance;
  }

  public static StringValueSupplier create(Context context)
  {
	return new StringValueSupplier(context);
  }

  // Returns the explicitly set value, or a collected one when none is set.
  @Override
  public Object get()
  {
    // isEmpty counts both null and "" as unset.
    if (TextUtils.isEmpty(value)){
    	Object localObject = DeviceInfo.collectFallback(context);
		return localObject;
    }
    
    return value;
  }
}
