/*
 * Pairs a Context with a TelephonyManager and forwards both to DeviceValues.readTelephonyValue on
 * each get() call. The two are stored together and always passed as a pair.
 */
package cn.zenbedex.android.device.collector;

import android.content.Context;
import android.telephony.TelephonyManager;

import cn.zenbedex.android.device.collector.supplier.ValueSupplier;

public final class TelephonySupplier implements ValueSupplier {

    private Context context;
    /**
     * Supplied by the caller rather than looked up from the context, so the supplier uses exactly
     * the manager it was given.
     */
    private TelephonyManager telephonyManager;

    private TelephonySupplier(Context context, TelephonyManager telephonyManager) {
        this.context = context;
        this.telephonyManager = telephonyManager;
    }

    /**
     * 创建一个TelephonySupplier对象
     */
    public static TelephonySupplier create(Context context,
                                           TelephonyManager telephonyManager) {
        return new TelephonySupplier(context, telephonyManager);
    }

    @Override
    public Object get() {
        // Neither field is checked, so a null given to create() reaches DeviceValues as is.
        return DeviceValues.readTelephonyValue(context, telephonyManager);
    }
}
