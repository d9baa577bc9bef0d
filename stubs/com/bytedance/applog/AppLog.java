// Stand-in for ByteDance AppLog (RangersAppLog, not served by Maven Central), whose server registers the device.
// Here init assigns the device id itself, kept in the app's preferences so it stays the same across starts, and
// tells the observers; events are accepted and not sent; the common parameters are the ids it holds.
package com.bytedance.applog;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class AppLog {
    private static volatile String did = "";
    private static String aid = "";
    private static String userUniqueId = "";
    private static final String sessionId = UUID.randomUUID().toString();
    private static final CopyOnWriteArrayList<IDataObserver> observers = new CopyOnWriteArrayList<>();

    public static synchronized void init(Context context, InitConfig config) {
        SharedPreferences prefs = context.getSharedPreferences("applog_stand_in", Context.MODE_PRIVATE);
        String stored = prefs.getString("did_" + config.getAid(), null);
        if (stored == null) {
            stored = Long.toString(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
            prefs.edit().putString("did_" + config.getAid(), stored).apply();
        }
        did = stored;
        aid = config.getAid();
        for (IDataObserver observer : observers) {
            observer.onIdLoaded(did, did, did);
        }
    }

    /** The device's user id; here the same one id per install as getDid. */
    public static String getUdid() {
        return getDid();
    }

    /** The device id; empty until init ran. */
    public static String getDid() {
        return did;
    }

    /** The install id; here the same one id per install as getDid. */
    public static String getIid() {
        return did;
    }

    /** No server session here. */
    public static String getSsid() {
        return "";
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static void addDataObserver(IDataObserver observer) {
        observers.add(observer);
    }

    public static void removeDataObserver(IDataObserver observer) {
        observers.remove(observer);
    }

    public static void setUserUniqueID(String id) {
        userUniqueId = id == null ? "" : id;
    }

    public static void setExternalAbVersion(String version) {
    }

    /** This device gives no OAID, so the observer is never told one. */
    public static void setOaidObserver(IOaidObserver observer) {
    }

    public static void onEventV3(String event, JSONObject params) {
    }

    public static String addNetCommonParams(Context context, String url, boolean isApi, Level level) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("device_id", did).appendQueryParameter("aid", aid);
        if (!userUniqueId.isEmpty()) {
            builder.appendQueryParameter("user_unique_id", userUniqueId);
        }
        return builder.build().toString();
    }

    public static void putCommonParams(Context context, Map<String, String> params, boolean isApi, Level level) {
        params.put("device_id", did);
        params.put("aid", aid);
        if (!userUniqueId.isEmpty()) {
            params.put("user_unique_id", userUniqueId);
        }
    }
}
