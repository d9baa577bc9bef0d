package app.hybrid.bridge;

import hybrid.bridge.core.api.method.JsBridgeMethod;

import java.util.Set;

import org.json.JSONObject;

/**
 * JsBridge相关监听接口
 * 用于处理JSB方法和广播
 */
public interface JsBridgeListener {
    /**
     * 提供JSB方法Class集合
     * @return JSB方法Class集合
     */
    Set<Class<? extends JsBridgeMethod>> provideJsBridgeMethod();
    
    /**
     * JSB广播
     * @param action action
     * @param params 参数
     */
    void onJsbBroadcast(String action, JSONObject params);
}
