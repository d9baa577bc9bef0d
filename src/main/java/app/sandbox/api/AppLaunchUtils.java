/*
 * Helpers for starting one app from another: jumpToApp fills the target AppInfoEntity from a
 * config JSON and records the jump off the calling thread, and preloadApp asks another process to
 * preload an app by id. Results travel as strings built by formatResult and tested by
 * isSuccessResult through the shared "success: " prefix. An AppInfoEntity can be turned into
 * Base64 text and back through a Parcel. The other members cover click debouncing, a cached Base64
 * sign, url mapping, log tags and callback calls that tolerate null.
 */
package app.sandbox.api;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.process.data.CrossProcessDataEntity;

import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core.common.AppLog2;
import app.core.common.HostApp;
import app.core.common.json.JsonBuilder;
import app.core.runtime.LaunchRuntime;
import app.toast.FileUtils;

public class AppLaunchUtils {

    /**
     * Shared by every caller of isRapidClick and written without locking; it holds the uptime of
     * the last accepted call and starts at 0.
     */
    public static long lastClickTime = 0;
    public static volatile String signCache;

    // True when called again within 600 ms of the last accepted call.
    public static boolean isRapidClick() {
        // lastClickTime only moves on an accepted call, so a burst does not extend the window:
        // after a call accepted at 1000 ms, a call at 1500 is rapid and one at 1700 (700 > 600) is
        // accepted.
        long currentTime = SystemClock.uptimeMillis();
        if (currentTime - lastClickTime > 600) {
            lastClickTime = currentTime;
            return false;
        }
        return true;
    }

    public static String jumpToApp(final AppInfoEntity currentApp, final AppInfoEntity targetApp,
                                   @Nullable JSONObject appConfig, boolean isRuntimePreload) {
        // A missing target or empty appId ends early with a "fail: " result, before anything on
        // currentApp is read.
        if (targetApp == null || TextUtils.isEmpty(targetApp.appId)) {
            return formatResult(false, "error dest appInfo");
        }
        // On runtime preload, Oo000Q0oQoOQ stays "latest" only when currentApp.O00oo() is true and
        // the target already had "latest"; every other case forces "current".
        if (isRuntimePreload) {
            if (currentApp.O00oo() && TextUtils.equals("latest", targetApp.Oo000Q0oQoOQ)) {
                targetApp.Oo000Q0oQoOQ = "latest";
            } else {
                targetApp.Oo000Q0oQoOQ = "current";
            }
        }
        // With no config passed, the stored config for the target appId is used; the opt calls
        // below need a non-null config.
        if (appConfig == null) {
            appConfig = AppConfigManager2.Holder.getInstance().getConfig(targetApp.appId);
        }
        JSONObject extraData = appConfig.optJSONObject("extraData");
        if (extraData == null) {
            extraData = new JSONObject();
        }
            // The target receives, as a JSON string, the calling appId and the config's extraData,
            // which is an empty object when the config has none.
            targetApp.QQo0O0oO0oo = new JsonBuilder()
            .put("appId", currentApp.appId).put("extraData", extraData)
            .build().toString();
        targetApp.startPage = appConfig.optString("startPage");
        targetApp.query = appConfig.optString("query");
        String path = appConfig.optString("path");
        if (!TextUtils.isEmpty(path)) {
            if (TextUtils.isEmpty(targetApp.startPage)) {
                targetApp.startPage = path;
            }
            int queryIndex = path.indexOf('?');
            if (TextUtils.isEmpty(targetApp.query) && queryIndex >= 0 && queryIndex < path.length()) {
                targetApp.query = DeviceCheck.parseQuery(Uri.parse("http://" + path)).toString();
            }
        }
        // checkThread is true, so the jump record is always handed to the executor and never runs
        // on the calling thread.
        ThreadUtils.executeWith(new Task() {
            @Override
            public void run() {
                ForegroundTracker.recordJump(targetApp, currentApp.appId);
            }
        }, ThreadPools.getExecutor(),true);

        LaunchRuntime.getInstance().getLifecycleScheduler().getLifecycleScheduler();
        AppLog2.log("_MG_Jump", "realJumpTarget: [" + currentApp.appId + " / " + currentApp.OoQo00 + "] => [" + targetApp.appId + " / " + targetApp.OoQo00 + "](" + targetApp.Oo000Q0oQoOQ + ")");
        // The returned text starts with "success: ", so isSuccessResult gives true for it.
        return formatResult(true, "jumping to " + targetApp.appId);
    }

    // Computed once and cached; later calls return the cached value whatever the message.
    public static String buildSign(String message) {
        if (!TextUtils.isEmpty(signCache)) {
            return signCache;
        }
        // The salt wraps the message on both sides before UTF-8 encoding and Base64.
        signCache = Base64.encodeToString((FileUtils.getSalt() + message + FileUtils.getSalt()).getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        return signCache;
    }

    // Splits the decoded mapping at the message and resolves the url from both parts; falls back to serverUrl.
    public static String resolveOpenUrl(String serverUrl, String mappingBase64, String message) {
        if (TextUtils.isEmpty(mappingBase64)) return serverUrl;
        String mappingJson = new String(Base64.decode(mappingBase64, Base64.DEFAULT), StandardCharsets.UTF_8);
        if (!mappingJson.contains(message)) return serverUrl;
        // message is quoted so split matches it literally, as contains did. The
        // limit of 2 cuts at the first match only; later matches stay in parts[1].
        String[] parts = mappingJson.split(Pattern.quote(message), 2);
        // A match at the very start or end of the decoded text leaves an empty half and falls back
        // to serverUrl; "abcMSGdef" with message "MSG" gives the halves "abc" and "def".
        if (parts.length != 2 || TextUtils.isEmpty(parts[0]) || TextUtils.isEmpty(parts[1])) return serverUrl;
        String resolved = FileUtils.resolve(parts[0], parts[1], serverUrl);
        // Every return is either serverUrl or a non-empty resolution, so a non-empty serverUrl
        // never yields an empty result.
        return TextUtils.isEmpty(resolved) ? serverUrl : resolved;
    }

    public static AppInfoEntity decodeAppInfo(String encodedAppInfo) {
        if (TextUtils.isEmpty(encodedAppInfo)) {
            return null;
        }
        // Inverse of encodeAppInfo: the bytes are loaded into a pooled Parcel and read back by the
        // entity's CREATOR.
        byte[] bytes = Base64.decode(encodedAppInfo, Base64.DEFAULT);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the read position at the end of the data, so it is reset to 0 before
        // reading.
        parcel.setDataPosition(0);
        AppInfoEntity entity = AppInfoEntity.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return entity;
    }

    public static String encodeAppInfo(AppInfoEntity appInfo) {
        if (appInfo == null) {
            return "";
        }
        Parcel parcel = Parcel.obtain();
        // The marshalled bytes are Base64 encoded with the same default flags decodeAppInfo
        // decodes with; a null entity gives "", which decodeAppInfo maps back to null.
        appInfo.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public static boolean isSuccessResult(String result) {
        if (TextUtils.isEmpty(result)) {
            return false;
        }
        return result.startsWith("success: ");
    }

    public static String formatResult(boolean isSuccess, String result) {
        // formatResult(false, "error dest appInfo") gives "fail: error dest appInfo".
        return (isSuccess ? "success: " : "fail: ") + result;
    }

    public static String buildLogTag(@NonNull Context context , String apiName) {
        // For package "a.b" and apiName "open" the tag is "#a.b_open#".
        return "#" + context.getPackageName() + "_" + apiName + "#";
    }

    public static <T> void invokeCallback(ResultCallback<T> callback, T result) {
        // A null callback is ignored, so callers may pass none; invokeCallbackWithCode does the
        // same.
        if (callback == null) {
            return;
        }
        callback.onSuccess(result);

    }

    public static <T> void invokeCallbackWithCode(ResultCallback<T> callback, int errorCode, String errorMessage) {
        if (callback == null) {
            return;
        }
        callback.onFailure(errorCode, errorMessage);
    }

    public static void preloadApp(final String appId) {
        // Nothing is preloaded when the host's appId and the running app's appId count as the same
        // app under AppIdMatcher.Rules; this check runs before appId is tested for emptiness.
        boolean isHostPreload = AppIdMatcher.Rules.isSameApp(HostApp.getInstance().getAppId(), LaunchRuntime.getInstance().getAppInfo().appId);
        if (isHostPreload) {
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            return;
        }

        // The args hold one entry, {"appList":[{"appId":id,"appType":1,"priority":2}]}, sent as a
        // string.
        JsonBuilder preloadObj = new JsonBuilder();
        JSONArray appList = new JSONArray();
        appList.put(new JsonBuilder()
                .put("appId", appId).put("appType", 1)
                .put("priority", 2)
                .build());
        preloadObj.put("appList", appList);
        final String preloadArgs = preloadObj.build().toString();

        PreloadCallback preloadCallback = new PreloadCallback(appId);

        CrossProcessDataEntity params = new CrossProcessDataEntity.Builder()
                .put("preload_app_args", preloadArgs)
                .build();
        // The request goes to another process under the name "preloadMiniApp", and its answer goes
        // to a PreloadCallback that keeps the appId.
        CrossProcessBridge.call("preloadMiniApp", params, preloadCallback);
    }
}
