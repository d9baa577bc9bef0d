/*
 * Reads an ad app id and code id from a JSON setting and serves ad actions with them.
 * checkAvailability reports false when either id is missing or empty, and otherwise passes the
 * callback on to a handler. In handleAdAction, "load" is answered at once with "loaded", and
 * "show" starts an activity by fixed component name with both ids as extras. Both the activity
 * result and a failed launch end in notifyAdClosed. The static adShowing flag, checked under the
 * class lock, stops a second show until notifyAdClosed clears it.
 */
package app.sandbox.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.bytedance.bdp.pt0;

import app.miniapp.host.JsonObjectBuilder;
import app.sandbox.api.core.ad.bridge.api.call.ApiCallback;
import app.sandbox.api.core.common.log.Log;
import app.toast.ActivityResultHelper;

import org.json.JSONObject;

public class PangolinAdManager {
    /**
     * Static, so every instance shares it; it is set after a successful launch and cleared in
     * notifyAdClosed.
     */
    public static boolean adShowing;
    public String adAppId;
    public String adCodeId;

    public ApiContext runtime;
    public AdStorage storage;

    public PangolinAdManager(ApiContext runtime) {
        this.runtime = runtime;
        AppInfo2 appInfoHolder = runtime.getAppInfo();
        storage = new AdStorage(appInfoHolder.getStorageDir(), 0);
        // If the setting is absent, both ids stay null; optString returns an empty string for a
        // missing key. checkAvailability treats either case as unavailable.
        JSONObject config = SettingsProvider.getJsonConfig(runtime.a(),
                pt0.BDP_ADD_DESKTOP_ICON_WITH_APK);
        if (config != null) {
            adCodeId = config.optString("adCodeId");
            adAppId = config.optString("adAppId");
        }
    }

    public void checkAvailability(AdAvailabilityCallback callback) {
        if (adAppId == null || adCodeId == null || adAppId.isEmpty() || adCodeId.isEmpty()) {
            callback.a(false);
        } else {
            runtime.a(AbsCallbackApiHandler.class).onMessage(callback);
        }
    }

    public boolean handleAdAction(final Activity activity, final ApiCallback callback) {
        switch (callback.action) {
            case "load":
                callback.send("loaded", new JSONObject());
                return false;
            case "show":
                // Locks on the class because adShowing is static; a show request while an ad is
                // already showing returns false and sends nothing.
                synchronized (PangolinAdManager.class) {
                    if (adShowing) {
                        return false;
                    }
                    try {
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName(storage.getContext(),
                                "com.bytedance.stark.AdActivity"));
                        intent.putExtra("adAppId", adAppId);
                        intent.putExtra("adCodeId", adCodeId);

                        // Resolving first turns a missing component into an exception caught
                        // below, so the caller still receives a close event.
                        if (activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
                            throw new ActivityNotFoundException();
                        }

                        ActivityResultHelper.ResultCallback resultCallback = new ActivityResultHelper.ResultCallback() {
                            @Override
                            public void onResult(int requestCode, int resultCode, Intent data) {
                                // A null result intent or a missing extra counts as not completed.
                                boolean complete = data != null && data.getBooleanExtra("complete", false);
                                notifyAdClosed(callback, complete);
                            }
                        };

                        ActivityResultHelper helper = new ActivityResultHelper(activity);
                        helper.startActivityForResult2(intent, 32766, resultCallback);
                        adShowing = true;
                    } catch (Exception e) {
                        Log.log("tma_PangolinAdManager", e);
                        // A failed launch is reported as a completed view, so its close event
                        // carries watchedTime 30.
                        notifyAdClosed(callback, true);
                    }
                    // Returns true both when the ad activity was launched and when launching
                    // failed.
                    return true;
                }
            case "destroy":
                return true;
            default:
                return false;
        }
    }

    /**
     * Example: complete=true sends watchedTime 30, effectiveTime 30 and duration 30;
     * complete=false sends watchedTime 0, with the other two still 30.
     */
    public final void notifyAdClosed(ApiCallback callback, boolean complete) {
        adShowing = false;
        Integer duration = 30;
        int time = complete ? 30 : 0;
        callback.send("close", new JsonObjectBuilder.Builder()
                .put("watchedTime", time)
                .put("effectiveTime", duration)
                .put("duration", duration)
                .build());
    }
}
