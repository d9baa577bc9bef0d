/*
 * Presenter that sends the shake requests through ApiClient and forwards results to its view's
 * callbacks. loadUserDetail caches the returned entries in two lists by cash value, and
 * getFirstDetail later draws a random entry from them. This means getFirstDetail returns null
 * until a successful loadUserDetail response has arrived. Each other method sends one request and
 * calls the view only for specific response codes, so any other outcome produces no callback.
 * formatExpireTime is a standalone text helper.
 */
package idiom.game.presenter

import android.os.Build

import app.ui.fragment.BasePresenter
import app.task.view.ShakeView
import app.shake.withdraw.ApiClient
import app.config.UserConfig

import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.bean.BaseBean
import com.garmelio.jaguar.guar.bean.shake.ShakeExtraResp
import com.garmelio.jaguar.guar.bean.shake.ShakeInfoResp
import com.garmelio.jaguar.guar.bean.shake.ShakeRewardReq
import com.garmelio.jaguar.guar.bean.shake.ShakeRewardResp
import com.garmelio.jaguar.guar.bean.shake.ShakeWithReq
import com.garmelio.jaguar.guar.bean.shake.ShakeWithUserDetail
import com.garmelio.jaguar.guar.bean.shake.ShakeWithUserReq
import com.garmelio.jaguar.guar.bean.shake.ShakeWithUserResp
import com.garmelio.jaguar.guar.bean.shake.WithdrawResp

/**
 * @Description : 摇一摇 Presenter
 */
class ShakePresenter(view: ShakeView?) : BasePresenter<ShakeView?>(view) {
    /**
     * Holds entries whose cash is exactly 100. It is replaced on each successful loadUserDetail
     * and is empty before the first one.
     */
    var hundredCashList: List<ShakeWithUserDetail> = ArrayList()
    /**
     * Holds entries whose cash is exactly 0.3, filled the same way as hundredCashList.
     */
    var newUserList: List<ShakeWithUserDetail> = ArrayList()

    /**
     * expireTime is divided into minutes and hours by integer division. For example, 7200 gives
     * 120 minutes and 2 hours, so "(2小时后过期)". A value of zero or below gives the fixed
     * 72-hour text.
     */
    fun formatExpireTime(expireTime: Int): String {
        val min = expireTime / 60L // 分钟
        val hour = min / 60L // 小时
        if (expireTime <= 0) {
            return "(72小时后过期)"
        }
        return if (hour < 1) {
            // For example, 59 seconds gives 0 minutes, so the result is "(即将过期)". 3599 gives 59
            // minutes and 0 hours, so the result is "(59分钟后过期)".
            if (min < 1) {
                "(即将过期)"
            } else {
                "(${min}分钟后过期)"
            }
        } else {
            "(${hour}小时后过期)"
        }
    }

    // 获取用户可领取的列表详细信息
    fun loadUserDetail() {
        // A missing wechatOpenId is sent as an empty string.
        val req = ShakeWithUserReq(App.context.packageName, UserConfig.wechatOpenId ?: "")
        ApiClient.getShakeUserDetail(req) { resp: ShakeWithUserResp? ->
            if (resp != null && resp.code == 0) {
                val detail: List<ShakeWithUserDetail> = resp.detail.toList()
                hundredCashList = detail
                    .filter { it.cash == 100f }
                    .toList()
                newUserList = detail
                    .filter { it.cash == 0.3f }
                    .toList()
                // The view is notified only when code is 0. A failure keeps the previous lists and
                // triggers no callback. The view!! call throws if the presenter was built with a
                // null view.
                view!!.onShakeStop()
            }
        }
    }

    fun getFirstDetail(isHundred: Boolean): ShakeWithUserDetail? {
        var result: ShakeWithUserDetail? = null
        if (isHundred) {
            if (hundredCashList.size >= 1) {
                // shuffled returns a reordered copy, so taking index 0 picks a random entry
                // without changing the cached list.
                result = hundredCashList.shuffled()[0]
            }
        } else {
            if (newUserList.size >= 1) {
                result = newUserList.shuffled()[0]
            }
        }
        return result
    }

    // 主页摇一摇信息
    fun loadShakeInfo(shakeId: String) {
        ApiClient
            .getShakeInfo(shakeId) { response: BaseBean<ShakeInfoResp>? ->
                if (response == null || response.code != 0 || response.detail == null) {
                    return@getShakeInfo
                }
                val bean = response.detail
                bean?.let { view!!.showShakeInfo(it) }
            }
    }

    // 主页摇一摇额外奖励
    fun loadShakeExtra(shakeId: String) {
        ApiClient
            .getShakeExtra(shakeId) { response: BaseBean<ShakeExtraResp>? ->
                if (response == null || response.code != 0 || response.detail == null) {
                    return@getShakeExtra
                }
                val bean = response.detail
                bean?.let { view!!.showExtraReward(it) }
            }
    }

    fun withdraw(cash: Float, withType: Int) {
        val req = ShakeWithReq(
            UserConfig.wechatOpenId ?: "", cash, Build.MODEL, withType
        )
        ApiClient.postShakeWithdraw(req) { response: BaseBean<WithdrawResp>? ->
            when {
                response == null -> {
                    view!!.showNoChance()
                }
                response.code == 0 -> {
                    view!!.setShakeCount(cash)
                }
                response.code == 20013 -> {
                    view!!.showShakeError()
                }
            }
        }
    }

    fun claimReward(req: ShakeRewardReq) {
        ApiClient.postShakeReward(req) { bean: BaseBean<ShakeRewardResp>? ->
            if (bean == null || bean.code != 0) {
                // Only code 20009 restarts the shake through onShakeStart. A null bean or any
                // other nonzero code is ignored.
                if (bean?.code == 20009) {
                    view!!.onShakeStart()
                }
            } else {
                // A successful response without detail is ignored as well.
                if (bean.detail != null) {
                    val detail = bean.detail
                    detail?.let { view!!.showReward(it) }
                }
            }
        }
    }
}
