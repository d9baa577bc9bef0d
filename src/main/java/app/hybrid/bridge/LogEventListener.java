package app.hybrid.bridge;

import app.reward.model.TaskData;

import org.json.JSONObject;

/**
 * 事件日志监听接口
 * 用于处理各类事件打点和上报
 */
public interface LogEventListener {
    /**
     * AppLogEvent
     * @param tag tag
     * @param params 参数
     */
    void onAppLogEvent(String tag, JSONObject params);

    /**
     * MonitorEvent
     * @param eventData 打点所需的eventdata
     */
    void onMonitorEvent(TaskData eventData);

    /**
     * ALogEvent
     * @param priority 优先级
     * @param tag tag
     * @param msg msg
     * @param tr tr throwable
     */
    void onALogEvent(int priority, String tag, String msg, Throwable tr);
}
