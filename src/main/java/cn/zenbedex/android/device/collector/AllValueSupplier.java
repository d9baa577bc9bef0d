/*
 * Exposes DeviceInfo.collectAll as a ValueSupplier through one eagerly created shared instance,
 * and each get call collects again rather than reusing a result.
 */
package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

public final class AllValueSupplier
  implements ValueSupplier
{
  private static AllValueSupplier instance = new AllValueSupplier();

  public static AllValueSupplier getInstance() {
    return instance;
  }

  @Override
  public Object get()
    throws Throwable
  {
    Object localObject = DeviceInfo.collectAll();
    return localObject;
  }
}
