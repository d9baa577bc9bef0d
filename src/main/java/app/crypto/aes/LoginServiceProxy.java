/*
 * Wraps another account service and forwards only the callback-based login to it, logging first.
 * The typed login and handleMicroGameActivityLoginResult return false without consulting the
 * delegate.
 */
package app.crypto.aes;

import android.content.Context;
import android.content.Intent;

import com.bytedance.pangrowthsdk.luckycat.api.basic.login.IAccountService;
import com.bytedance.pangrowthsdk.luckycat.api.basic.login.IRedLoginCallback;
import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthLoginType;

import java.util.HashMap;
import java.util.Map;

/**
 * @Desc LoginService's proxy
 */
public class LoginServiceProxy implements IAccountService {
    /**
     * May be null, in which case login does nothing and the callback is never invoked.
     */
    public final IAccountService delegate;

    public LoginServiceProxy(IAccountService service) {
        this.delegate = service;
    }

    /**
     * 登录
     *
     * @param context 容器
     * @param extra   参数
     */
    @Override
    public void login(Context context, Map<String, String> extra, IRedLoginCallback callback) {
        // Logs whether context is null, so "true" means no context was given.
        AdLogger.info("LoginServiceProxy", "login::mContext:" + (context == null));
        IAccountService delegate = this.delegate;
        if (delegate != null) {
            delegate.login(context, extra, callback);
        }
    }

    /**
     * @param type    登录类型
     * @param extra   参数
     */
    @Override
    public boolean login(Context context, PangrowthLoginType type, HashMap<String, Object> extra) {
        // Always false; the delegate is never asked.
        return false;
    }

    /**
     * @param requestCode 请求码
     * @param resultCode  结果状态
     * @param data        数据
     * @return 是否消费了返回参数
     */
    @Override
    public boolean handleMicroGameActivityLoginResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
