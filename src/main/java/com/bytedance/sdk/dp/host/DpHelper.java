/*
 * Keeps a lazily created shared DpHelper that holds a fromAlvenix flag and an alvenixSource
 * string, which callers set and later read back; setting the flag also writes a debug log.
 */
package com.bytedance.sdk.dp.host;

import com.bytedance.sdk.dp.utils.LG;

public class DpHelper {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile DpHelper instance;
    private boolean fromAlvenix;
    private String alvenixSource;

    /**
     * The public constructor lets callers build instances besides the shared one; fromAlvenix
     * starts false and alvenixSource stays null.
     */
    public DpHelper() {
        this.fromAlvenix = false;
    }

    public static DpHelper getInstance() {
        if (instance == null) {
            synchronized (DpHelper.class) {
                if (instance == null) {
                    instance = new DpHelper();
                }
            }
        }
        return instance;
    }

    public boolean getFromAlvenix() {
        return fromAlvenix;
    }
    public String getAlvenixSource(){
        return alvenixSource;
    }
    public void setFromAlvenix(boolean fromAlvenix) {
        // The message comes out as, for example, setIsFromAlvenixtrue, with no space before the
        // value.
        LG.d("DpHelper", "setIsFromAlvenix" + fromAlvenix);
        this.fromAlvenix = fromAlvenix;
    }
    public void setAlvenixSource(String source){
        this.alvenixSource=source;
    }
}
