package app.hybrid.bridge;

import api.reward.callback.JsonThrowingCallback;

/**
 * 第三方授权服务接口
 * 处理微信、支付宝授权
 */
public interface ThirdPartyAuthService {

    /**
     * 微信授权
     * @param callback 授权结果回调
     */
    void authWechat(JsonThrowingCallback callback);

    /**
     * 支付宝授权
     * @param appId 支付宝APPID
     * @param callback 授权结果回调
     */
    void authAlipay(String appId, JsonThrowingCallback callback);
}
