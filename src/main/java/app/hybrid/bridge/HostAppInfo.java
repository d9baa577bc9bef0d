package app.hybrid.bridge;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.Map;

import org.json.JSONObject;

/**
 * 宿主应用信息接口
 * 用于获取宿主应用的基本信息和设备标识
 */
public interface HostAppInfo {
    /**
     * 获取设备ID
     * @return 设备ID
     */
    String getDeviceId();

    /**
     * 获取安装ID
     * @return 安装ID
     */
    String getInstallId();

    /**
     * 获取调试设置
     * @return 调试设置Map
     */
    Map<String, Object> getDebugSettings();

    /**
     * 获取appId
     * @return appId
     */
    int getAppId();

    /**
     * 获取Android ID
     * @return Android ID
     */
    String getAndroidId();

    /**
     * 获取OAID
     * @return OAID
     */
    String getOaid();

    /**
     * 打开schema
     * @param context 上下文
     * @param schema schema
     * @return 是否成功
     */
    boolean openSchema(Context context, String schema);

    /**
     * 获取额外配置
     * @return 额外配置，可能为空
     */
    @Nullable
    JSONObject getExtraConfig();
}
