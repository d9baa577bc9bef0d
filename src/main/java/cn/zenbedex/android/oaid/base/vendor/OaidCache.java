/*
 * Pairs a fixed parser with a mutable identifier, status code and timestamp.
 */
package cn.zenbedex.android.oaid.base.vendor;

public class OaidCache {
    public final ValueParser holder;
    public String oaid;
    public int status;
    public long timestamp;

    public OaidCache(ValueParser holder) {
        this.holder = holder;
    }
}
