/*
 * Reads the device's Android ID from secure settings and keeps it in a static cache shared by all
 * callers.
 */
package app.crypto.aes;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public class AndroidIdProvider {
    public static String cachedAndroidId;

    public static String getAndroidId(Context context) {
        // A null or empty cache triggers a lookup, so a failed or empty result is retried on the
        // next call.
        if (TextUtils.isEmpty(cachedAndroidId)) {
            try {
                cachedAndroidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Throwable tr) {
                // Lookup failed; the cached value stays as it was.
            }
        }
        return cachedAndroidId;
    }
}
