// Stands in for the APM performance monitor (vendor, not served): it is set up and takes events, and sends nothing.
package com.bytedance.framwork.core.apm;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

public class SDKMonitorUtils {
    private static final SDKMonitor monitor = new SDKMonitor();

    public static void setConfigUrl(String aid, List<String> urls) {
    }

    public static void setDefaultReportUrl(String aid, List<String> urls) {
    }

    public static void initMonitor(Context context, String aid, JSONObject params, boolean debug,
                                   SDKMonitor.IGetExtendParams extendParams) {
    }

    public static SDKMonitor getInstance(String aid) {
        return monitor;
    }
}
