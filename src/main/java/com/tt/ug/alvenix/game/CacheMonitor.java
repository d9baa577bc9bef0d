/*
 * Routes monitor events to AlveNixConfigManager.reportMonitorEvent. Events are held in a static
 * list while no device ID is available and released in arrival order once one is.
 * recordCacheMonitor builds a TaskData, reports it directly when the device ID is set, and then
 * flushes anything queued earlier. reportEvent also logs each event locally in debug mode. The
 * list and its pending flag are static state shared across threads.
 */
package com.tt.ug.alvenix.game;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.reward.model.TaskData;

import org.json.JSONObject;

public final class CacheMonitor {

    /**
     * A copy-on-write list, so appends from recordCacheMonitor need no lock and the flush iterator
     * sees a fixed snapshot.
     */
    private static CopyOnWriteArrayList<TaskData> cacheEvents = new CopyOnWriteArrayList<>();
    /**
     * Volatile, so the unlocked check at the top of flushPendingEvents sees a flag set on another
     * thread.
     */
    private static volatile boolean hasPendingEvents = false;
    private static String TAG = "alvenix_monitor";

    /**
     * 立刻上报。
     */
    public static void flushPendingEvents() {
        if (!hasPendingEvents) {
            return;
        }
        Logger2.logDebug(TAG, "flushCacheMonitorEvent");
        synchronized (cacheEvents) {
            // The flag is cleared before reporting. An event queued during the flush sets it again
            // and is picked up by the next flush.
            hasPendingEvents = false;
            if (cacheEvents.size() <= 0) {
                return;
            }
            Iterator<TaskData> iterator = cacheEvents.iterator();
            if (iterator == null) {
                return;
            }
            int reportedCount = 0;
            while (iterator.hasNext()) {
                TaskData event = iterator.next();
                reportEvent(event);
                reportedCount++;
            }
            // Only the first reportedCount entries are removed, which are the ones the snapshot
            // iterator reported. Events appended meanwhile sit after them and stay queued. For
            // example, with three queued and one added mid-flush, three are removed and one is
            // left.
            cacheEvents.subList(0, reportedCount).clear();
            Logger2.logDebug(TAG, "flush cache monitor end");
        }
    }

    /**
     * 本地调试用的
     * logcat查看
     */
    private static void logEvent(TaskData event) {
        try {
            // 处于调试模式下本地打印日志
            if (!AlveNixConfigManager.getInstance().debugMode) {
                return;
            }
            if (event == null) {
                return;
            }
            String title = event.getTitle();
            int level = event.getLevel();
            JSONObject extraJSON = event.getExtraJson();
            Map<String, String> stringParams = event.getStringParams();
            Map<String, Double> doubleParams = event.getDoubleParams();
            JSONObject jsonObject = event.getPayload();
            // Each missing part prints as "empty", so the single log line always carries every
            // field.
            String category = (stringParams == null ? "empty" : stringParams.toString());
            String metric = (doubleParams == null ? "empty" : doubleParams.toString());
            String duration = (extraJSON == null ? "empty" : extraJSON.toString());
            String logExtra = (jsonObject == null ? "empty" : jsonObject.toString());
            String did = AlveNixConfigManager.getInstance().getDeviceId();
            Logger2.logInfo("AlveNixSdkMonitor:" + title, "status: " + level + ", category: " + category + ", metric: " + metric + ", duration: " + duration + ", logExtra: " + logExtra + ", did : " + did);
        } catch (Throwable ex) {
            Logger2.logDebugThrowable("pangrowth-alvenix", ex.getMessage(), ex);
        }
    }


    public static void recordCacheMonitor(String title, int level, JSONObject extraJson, Map<String, String> stringParams, Map<String, Double> doubleParams, JSONObject payload) {

        final TaskData event = new TaskData();
        event.setTitle(title);
        event.setLevel(level);
        event.setStringParams(null);
        event.setExtraJson(null);
        event.setPayload(payload);
        event.setDoubleParams(null);
        String did = AlveNixConfigManager.getInstance().getDeviceId();
        // 设备ID为空时先缓存事件，之后再一并上报
        if (TextUtils.isEmpty(did)) {
            Logger2.logDebug(TAG, "add cache monitor event");
            cacheEvents.add(event);
            hasPendingEvents = true;
            return;
        }
        // With a device ID present, the new event goes out first and older queued events follow it
        // through flushPendingEvents.
        reportEvent(event);
        flushPendingEvents();
    }


    private static void reportEvent(TaskData event) {
        // Null events are skipped before both logging and reporting.
        if (event == null) {
            return;
        }
        logEvent(event);
        AlveNixConfigManager.getInstance().reportMonitorEvent(event);
    }

}
