package com.bytedance.ug.product.alvenix.impl.config;

import android.content.Context;

import api.reward.callback.RewardResultCallback;

import org.json.JSONObject;

/**
 * Ad hooks the host supplies. Both load and play report through the callback, which tells whether
 * this task's reward can be claimed.
 */
public interface IAlveNixToBADConfig {

    /**
     * 加载视频广告
     * @param context 上下文
     * @param enterFrom 场景来源
     * @param monitorMap 监控数据字段
     * @param callback 是否领取该任务奖励
     */
    void loadExcitingVideoAd(Context context, String enterFrom, JSONObject monitorMap, RewardResultCallback callback);

    /**
     * 播放视频广告
     *
     * @param context 上下文
     * @param enterFrom 场景来源
     * @param monitorMap 监控数据字段
     * @param callback 是否领取该任务奖励
     */
    void startExcitingVideoAdV2(Context context, String enterFrom, JSONObject monitorMap, RewardResultCallback callback);

}
