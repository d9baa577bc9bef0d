/*
 * Connects the reward SDK's login requests to an in-app WeChat login popup. When the SDK asks for
 * a login and no logged-in account exists, the service subscribes itself to EventBus, keeps the
 * SDK's callback and shows the popup. The result comes back later as an EventMessage tagged as
 * either failure or success. Either tag unsubscribes the service. On success it builds a logged-in
 * account from the stored WeChat login id, hands that account to the SDK and passes it to the kept
 * callback.
 */
package app.redpacket.func

import android.content.Context
import android.content.Intent
import com.lxj.xpopup.XPopup
import app.config.UserConfig
import app.event.EventMessage
import com.bytedance.pangrowth.reward.api.RewardSDK
import com.bytedance.pangrowthsdk.luckycat.api.basic.login.IAccountService
import com.bytedance.pangrowthsdk.luckycat.api.basic.login.IRedLoginCallback
import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthAccount
import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthLoginType
import com.garmelio.jaguar.guar.reward.ui.WechatLoginPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AccountLoginService : IAccountService {
    /**
     * Holds the callback from the latest login request until a success event. It is not cleared
     * afterwards, and the failure path never invokes it.
     */
    var loginCallback: IRedLoginCallback? = null

    val microGameRequestCode: Int = 100

    /**
     * This overload never starts a login and always returns false.
     */
    override fun login(context: Context?, loginType: PangrowthLoginType?, map: HashMap<String, Any?>?): Boolean {
        return false
    }

    override fun login(context: Context, extra: MutableMap<String, String>?, redCallback: IRedLoginCallback?) {
        val account = RewardSDK.getAccount()
        // When an account is already logged in, redCallback is never invoked.
        if (account != null && account.isLogin) {
            // already logged in, nothing to do
        } else {
            //弹出登录
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
            loginCallback = redCallback
            XPopup.Builder(context)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .hasStatusBar(true)
                .asCustom(WechatLoginPopup(context))
                .show()
        }
    }

    override fun handleMicroGameActivityLoginResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Only the request code is checked: a result with code 100 is claimed, whatever its
        // resultCode or data.
        return requestCode == microGameRequestCode
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(msg: EventMessage) {
        if (msg.matchesTag("wechat_on_login_fail")) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        }
        // The user id is read from UserConfig when the event arrives, not when the login was
        // requested.
        if (msg.matchesTag("wechat_on_login_success")) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
            val loginId = UserConfig.wechatLoginId
            val redAccount = PangrowthAccount()
            redAccount.userId = loginId
            redAccount.isLogin = true
            RewardSDK.updateAccount(redAccount)
            loginCallback?.onSuccess(redAccount)
        }
    }

}
