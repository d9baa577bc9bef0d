/*
 * Exposes DeviceInfo.collectSummary as a ValueSupplier through one eagerly created shared
 * instance. get needs no Context and collects on every call.
 */
package cn.zenbedex.android.device.collector;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

public final class SummaryValueSupplier
  implements ValueSupplier
{
  private static SummaryValueSupplier instance = new SummaryValueSupplier();

  public static SummaryValueSupplier getInstance() {
    return instance;
  }

  @Override
  public Object get()
    throws Throwable
  {
    Object localObject = DeviceInfo.collectSummary();
    return localObject;
  }
}
