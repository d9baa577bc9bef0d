/*
 * Result data pairing an int code with an optional Bundle; the one-argument constructor leaves the
 * bundle null until setBundle is called.
 */
package app.sandbox.api;

import android.os.Bundle;

public class IntBundleResult implements ResultData {

    public int code;

    public Bundle bundle;

    public IntBundleResult(int code) {
        this.code = code;
    }

    public IntBundleResult(int code, Bundle bundle) {
        this.code = code;
        this.bundle = bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public int getCode() {
        return code;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
