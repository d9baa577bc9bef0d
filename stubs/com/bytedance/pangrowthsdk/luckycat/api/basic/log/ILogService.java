// Stands in for the Pangrowth SDK's log hook (vendor, not served): the host's common parameters and log.
package com.bytedance.pangrowthsdk.luckycat.api.basic.log;

import java.util.Map;

import org.json.JSONObject;

public interface ILogService {
    void addApplogCommonParams(JSONObject params);

    void addUrlCommonParams(Map<String, String> params);

    void onALogEvent(int level, String tag, String message, Throwable throwable);
}
