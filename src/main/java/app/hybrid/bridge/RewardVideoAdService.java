package app.hybrid.bridge;

import android.content.Context;

import api.reward.callback.RewardResultCallback;

import org.json.JSONObject;

/**
 * 激励视频广告服务接口
 * 处理预加载和展示激励视频广告
 */
public interface RewardVideoAdService {

    /**
     * 预加载激励视频广告
     * @param context 上下文
     * @param from 来源
     * @param extra 额外参数
     * @param callback 结果回调
     */
    void loadExcitingVideoAd(Context context, String from, JSONObject extra, RewardResultCallback callback);

    /**
     * 播放激励视频广告
     * @param context 上下文
     * @param from 来源
     * @param extra 额外参数
     * @param callback 结果回调
     */
    void startExcitingVideoAdV2(Context context, String from, JSONObject extra, RewardResultCallback callback);
}
