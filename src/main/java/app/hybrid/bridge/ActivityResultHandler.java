package app.hybrid.bridge;

import android.app.Activity;

import api.reward.callback.Marker;

/**
 * Activity处理接口
 */
public interface ActivityResultHandler {
    /**
     * 处理Activity
     * @param activity 当前Activity
     * @param result 结果
     */
    void handle(Activity activity, Marker result);
}
