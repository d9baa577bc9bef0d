package app.hybrid.bridge;

import android.app.Activity;

import api.reward.callback.LoginCallback;

/**
 * 账号服务接口
 * 处理用户账号相关操作
 */
public interface AccountService {

    /**
     * 登录
     * @param activity Activity
     * @param from 来源
     * @param input 输入参数
     * @param callback 登录回调
     */
    void login(android.app.Activity activity, String from, String input, LoginCallback callback);

    /**
     * 获取当前用户ID
     * @return 用户ID
     */
    long getUid();

    /**
     * 是否已登录
     * @return true已登录，false未登录
     */
    boolean isLogin();
}
