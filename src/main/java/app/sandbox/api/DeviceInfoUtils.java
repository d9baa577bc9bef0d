/*
 * Answers device questions: whether any network is connected, whether the unified-header setting
 * is on, and the install id and device id. The two ids are cached in static fields that start as
 * "0". A getter returns the cached id when isValidValue accepts it. Otherwise it asks the host
 * app's device info, then falls back to the stored identity JSON, and writes each result back into
 * the cache.
 */
package app.sandbox.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import app.platform.host.AppHolder;

import com.bytedance.bdp.SettingsKey;

import org.json.JSONObject;

public class DeviceInfoUtils {
    /**
     * Both start as "0", which isValidValue rejects, so the first call to each getter always
     * consults the sources.
     */
    public static String cachedIid = "0";
    public static String cachedDeviceId = "0";

    public static boolean hasNetworkConnection(Context context) {
        // "connectivity" is the ConnectivityManager system-service name; the loop returns true at
        // the first network that is both available and CONNECTED, and a null array yields false.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo[] cachedNetworkInfos = manager.getAllNetworkInfo();
        if (cachedNetworkInfos != null) {
            NetworkInfo[] connectivity = cachedNetworkInfos;
            int length = cachedNetworkInfos.length;

            for (int i = 0; i < length; ++i) {
                NetworkInfo info = connectivity[i];
                if (info.isAvailable() && info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isValidValue(String value) {
        // Treats null, empty, the text "null" and "0" as missing, so placeholder ids trigger
        // another lookup.
        return !TextUtils.isEmpty(value) && !TextUtils.equals(value, "null") && !TextUtils.equals(value, "0");
    }

    public static boolean isTtHeaderEnabled() {
        // True only when the stored setting for this key pair equals 1.
        return SettingsProvider.getInt(AppHolder.getHostApp().getContext(), 0, SettingsKey.TT_TMA_HEADER_UNITE, SettingsKey.HeaderUnite.IS_NEW_HEADER) == 1;
    }

    public static String getIid() {
        if (isValidValue(cachedIid)) {
            return cachedIid;
        } else {
            // When the host has no device info, the cache keeps its old value and the JSON
            // fallback decides.
            if (AppHolder.getHostApp().getDeviceInfo() != null) {
                cachedIid = AppHolder.getHostApp().getDeviceInfo().getIid();
            }

            if (isValidValue(cachedIid)) {
                return cachedIid;
            } else {
                JSONObject identity = DeviceIdentityStore.loadIdentity();
                if (identity != null) {
                    // An absent key yields "0", which stays invalid, so the whole lookup repeats
                    // on the next call.
                    cachedIid = identity.optString("iid", "0");
                }
                // Can still return an invalid value such as "0" when neither source has a usable
                // id; callers can test it with isValidValue.
                return cachedIid;
            }
        }
    }

    /**
     * Same three-step lookup as getIid, using the host's device id and the "device_id" key.
     */
    public static String getDeviceId() {
        if (isValidValue(cachedDeviceId)) {
            return cachedDeviceId;
        } else {
            if (AppHolder.getHostApp().getDeviceInfo() != null) {
                cachedDeviceId = AppHolder.getHostApp().getDeviceInfo().getDeviceId();
            }

            if (isValidValue(cachedDeviceId)) {
                return cachedDeviceId;
            } else {
                JSONObject identity = DeviceIdentityStore.loadIdentity();
                if (identity != null) {
                    cachedDeviceId = identity.optString("device_id", "0");
                }
                return cachedDeviceId;
            }
        }
    }
}
