/*
 * Defines what a reader component must provide: callers get its View, give it a URL that may be
 * null, ask it to prepare, and register a Listener. The Listener receives errors and info as
 * integer codes with Bundle extras, and report events with JSON parameters.
 */
package com.tt.miniapphost.render.export;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Keep;

import com.bytedance.bdp.MethodAnnotations;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public interface ITTReader {

    /**
     * 返回播放器的View
     */
    View getView();

    /**
     * 设置数据源
     */
    void setDataSource(@Nullable String url);

    /**
     * 准备播放
     */
    void prepare();

    /**
     * 监听事件
     */
    void setListener(Listener listener);

    public interface Listener {
        /**
         * error
         */
        @MethodAnnotations.MethodName("onError")
        @Keep
        void onError(int what, Bundle info);

        /**
         * info
         */
        @MethodAnnotations.MethodName("onInfo")
        @Keep
        void onInfo(int what, Bundle info);

        /**
         * 数据上报
         */
        @MethodAnnotations.MethodName("onReport")
        @Keep
        void onReport(String event, JSONObject params);
    }

}
