/*
 * Sets up an APM performance monitor and a crash monitor only when their libraries are on the
 * classpath, and forwards custom events to the performance monitor. Each library's presence is
 * probed once by reflection and cached in a static status field, so every later init or report
 * call reuses that answer. reportMonitorEvent looks up the monitor instance by the same id that
 * initMonitor registers. initCrash runs independently of initMonitor and keeps its result in
 * crashMonitor.
 */
package app.reward.bridge;

import android.content.Context;

import com.apm.insight.MonitorCrash;
import com.bytedance.applog.AppLog;
import com.bytedance.framwork.core.apm.SDKMonitor;
import com.bytedance.framwork.core.apm.SDKMonitorUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

import alvenix.sdk.init.AlveNixSdk;
import app.growth.reward.core.common.util.toast.DebugToast;

public class MonitorHelper2 {
    /**
     * Stays null when the crash library is absent or its init throws.
     */
    public static MonitorCrash crashMonitor;

    // 0 = not checked yet, 1 = class present, 2 = class missing
    public static int monitorSdkStatus = 0;
    /**
     * Passed as the first package list to MonitorCrash.initSDK.
     */
    public static final String[] crashFilterPackages = new String[] {
            "com.bytedance.pangrowthsdk",
            "com.bytedance.ug",
            "com.bytedance.pangolin.game"
    };
    /**
     * Empty array passed as the last package list to MonitorCrash.initSDK.
     */
    public static final String[] noFilterPackages = new String[] {};
    /**
     * hostAid goes into the common params as host_aid. A missing library ends the call early, with
     * a toast only when the reward config is in debug mode.
     */
    public static void initMonitor(final Context context, final int hostAid) {
        if (!isMonitorSdkAvailable()) {
            if (RewardManager.getInstance().getRewardConfig().isDebug()) {
                DebugToast.show(context, "不包含apm monitor sdk");
            }
            return;
        }
        JSONObject params = new JSONObject();
        // Any exception here is only printed, and init goes on with the keys added so far.
        try {
            params.put("aid", "YOUR_APM_AID");
            params.put("device_id", AppLog.getDid());
            params.put("host_aid", hostAid);
            params.put("app_version", "6.7.3");
            params.put("channel", "release");
            // The version code is sent as a string, not a number.
            params.put("update_version_code", String.valueOf(AlveNixSdk.versionCode));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The config and report endpoints are set under the same id before initMonitor is called
        // with it.
        SDKMonitorUtils.setConfigUrl("YOUR_APM_AID", Arrays.asList("https://tbm.snssdk.com/settings/get"));
        SDKMonitorUtils.setDefaultReportUrl("YOUR_APM_AID", Collections.singletonList("https://tbm.snssdk.com/monitor/collect/c/performance/"));
        SDKMonitorUtils.initMonitor(context.getApplicationContext(), "YOUR_APM_AID",
                params, true, new SDKMonitor.IGetExtendParams() {
            @Override
            public String getSessionId() {
                return AppLog.getSessionId();
            }

            @Override
            public Map<String, String> getCommonParams() {
                return null;
            }
        });
    }

    /**
     * Events are dropped without error when the monitor library is absent. Otherwise they are
     * passed on unchanged.
     */
    public static void reportMonitorEvent(String eventName, Map<String, String> json, Map<String, Double> metricsCategoryJson) {
        if (!isMonitorSdkAvailable()) {
            return;
        }
        SDKMonitorUtils.getInstance("YOUR_APM_AID").monitorEvent(eventName, json, metricsCategoryJson);
    }

    /**
     * Only the first call runs Class.forName. For example, status 0 becomes 1 when the class
     * loads, and every later call just compares against 1.
     */
    public static boolean isMonitorSdkAvailable() {
        if (monitorSdkStatus == 0) {
            try {
                Class.forName("com.bytedance.framwork.core.apm.SDKMonitorUtils");
                monitorSdkStatus = 1;
            } catch (ClassNotFoundException e) {
                monitorSdkStatus = 2;
            }
        }
        return monitorSdkStatus == 1;
    }

    /**
     * Uses the same cached check as above, probing the native crash class.
     */
    public static boolean isCrashSdkAvailable() {
        if (crashSdkStatus == 0) {
            try {
                Class.forName("com.apm.insight.nativecrash.NativeImpl");
                crashSdkStatus = 1;
            } catch (ClassNotFoundException e) {
                crashSdkStatus = 2;
            }
        }
        return crashSdkStatus == 1;
    }

    // 0 = not checked yet, 1 = class present, 2 = class missing
    public static int crashSdkStatus = 0;


    /**
     * Catching Throwable stops init errors, including linkage errors, from reaching the caller.
     * crashMonitor then keeps its previous value.
     */
    public static void initCrash(Context context) {
        if (!isCrashSdkAvailable()) {
            if (RewardManager.getInstance().getRewardConfig().isDebug()) {
                DebugToast.show(context, "不包含apm crash sdk");
            }
            return;
        }
        try {
            crashMonitor = MonitorCrash.initSDK(context, "YOUR_APM_AID",
                    AlveNixSdk.versionCode, AlveNixSdk.channel, crashFilterPackages, noFilterPackages);
        } catch (Throwable ignore) {

        }
    }


}
