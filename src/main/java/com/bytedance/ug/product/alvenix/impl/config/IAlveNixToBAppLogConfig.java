/*
 * Host-implemented hook the component uses to read device and install identifiers, attach common
 * parameters to requests, and report analytics events, monitor data and log lines.
 */
package com.bytedance.ug.product.alvenix.impl.config;

import java.util.Map;

import app.reward.model.TaskData;

import org.json.JSONObject;

public interface IAlveNixToBAppLogConfig {

    void setAppLogInfo(String deviceId, String installId);

    /**
     * 设置要拼接到接口上的ab版本号
     */
    void setAbSDKVersion(String abVersion);

    /**
     * 对接口增加通用参数
     */
    String addCommonParams(String url, boolean isSsl);

    /**
     * This method returns nothing, so any parameters it adds can only reach the caller through the
     * map that is passed in, unlike addCommonParams, which returns a URL.
     */
    void putCommonParams(Map<String, String> commonParams, boolean isSsl);

    /**
     *  埋点事件
     */
    void onAppLogEvent(String eventName, JSONObject params);

    void onMonitorEvent(TaskData taskData);

    void onALogEvent(int logLevel, String tag, String log, Throwable e);

    /**
     * 返回did
     */
    String getDeviceId();

    /**
     * 返回iid
     */
    String getInstallId();

    /**
     * 返回ssid
     */
    String getSsId();

}
