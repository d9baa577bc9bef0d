/*
 * Routes generic API traffic both ways. requestCommon packs an outgoing type, JSON payload and
 * callback into a CommonReportTask passed to TaskExecutor. dispatchCall forwards an incoming type
 * and payload to the one KeyedJsonCallback set by registerListener. Being static, that listener is
 * shared by all users of instance, so each registration replaces the last and unregisterListener
 * clears it.
 */
package app.task.common;

import com.tt.ug.alvenix.game.CommonReportTask;
import com.tt.ug.alvenix.game.Logger2;
import com.tt.ug.alvenix.game.TaskExecutor;

import api.reward.callback.JsonCallback;
import api.reward.callback.KeyedJsonCallback;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class CommonManager {
    /**
     * Null until registered and again after unregisterListener; dispatchCall drops calls while it
     * is null.
     */
    public static KeyedJsonCallback commonListener;

    public static final CommonManager instance = new CommonManager();

    /**
     * 通用 API 请求
     * @param type 通用 API 类型字段，用于确定 data 的内容
     * @param data CommonAPI 数据
     * @param callback 回调
     */
    public final void requestCommon(@NotNull String type, @NotNull JSONObject data, @NotNull JsonCallback callback) {
        Logger2.logDebug("CommonManager", "requestCommon type " + type + " data " + data);
        TaskExecutor.execute(new CommonReportTask(type, data, callback));
    }

    /**
     * 注册通用 API 回调
     * @param callback 接受回调的
     */
    public final void registerListener(@NotNull KeyedJsonCallback callback) {
        Logger2.logDebug("CommonManager", "registerCommonListener");
        commonListener = callback;
    }

    /**
     * 解除注册，解除注册后通用 API 回调失效
     */
    public final void unregisterListener() {
        Logger2.logDebug("CommonManager", "unregisterCommonListener");
        commonListener = null;
    }

    /**
     * 将通用调用分发给已注册的监听，未注册时忽略
     */
    public final void dispatchCall(@NotNull String type, @NotNull JSONObject data) {
        Logger2.logDebug("CommonManager", "onCommonCall type " + type + " data " + data);
        // Read once into a local so the null check and the call see the same listener even if the
        // field changes between them.
        KeyedJsonCallback jsonCallback = commonListener;
        if (jsonCallback != null) {
            jsonCallback.onResult(type, data);
        }
    }
}
