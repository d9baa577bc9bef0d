// Stands in for the APM performance monitor (vendor, not served): events are accepted and not sent.
package com.bytedance.framwork.core.apm;

import java.util.Map;

public class SDKMonitor {
    public void monitorEvent(String event, Map<String, String> category, Map<String, Double> metric) {
    }

    public interface IGetExtendParams {
        String getSessionId();

        Map<String, String> getCommonParams();
    }
}
