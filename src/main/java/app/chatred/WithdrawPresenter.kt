/*
 * Presenter that sends withdrawal and task requests through ApiClient and passes each asynchronous
 * result back to the WithdrawCallback view. refreshTaskInfo copies act ids and types from the task
 * list into SettingsStore. obtainCash later reads those stored ids to build its request, so the
 * task list has to load before cash is obtained. The companion holds the latest fast-withdraw list
 * and total earnings as process-wide state. loadFastWithdrawList and loadTotalEarn overwrite that
 * state, and any caller can read it.
 */
package app.chatred

import android.app.Activity
import app.sdk.analytics.SettingsStore
import app.config.UserConfig
import app.event.EventMessage
import app.shake.withdraw.ApiClient
import app.ui.fragment.BasePresenter
import com.garmelio.jaguar.guar.bean.coin.FastWithdrawBean
import com.garmelio.jaguar.guar.bean.request.ObtainCashReq
import com.ixvolin.shiranui.main.TrackUtil
import org.greenrobot.eventbus.EventBus

class WithdrawPresenter(
    view: WithdrawCallback,
    private val activity: Activity?
) : BasePresenter<WithdrawCallback>(view) {

    companion object {
        /**
         * Shared by all presenter instances. It starts as an empty list rather than null, and
         * loadFastWithdrawList replaces it whole instead of adding to it.
         */
        var fastWithdrawList: ArrayList<FastWithdrawBean>? = ArrayList()
        /**
         * Stays 0.0 until loadTotalEarn receives a non-null body. Outside code can only read it,
         * through getTotalEarn.
         */
        private var totalEarn: Double = 0.0
        fun getTotalEarn() = totalEarn
    }

    /**
     * 发起提现
     *
     * @param taskType 任务类型
     * @param amount   提现金额
     * @param draw_ver 提现版本：0=默认提现 1=翻倍
     */
    fun obtainCash(taskType: String, amount: Float? = null, note: String?, remark: String?, draw_ver: Int = 0, reward_time: Int = 0) {
        // Maps the task type to an act_id that refreshTaskInfo stored in SettingsStore, so that call
        // must complete first. The double variants reuse another task's id, and unknown types fall
        // back to loadState.
        val mTaskType = when (taskType) {
            "timer_task" -> SettingsStore.tabCount                 // 定时任务
            "timer_task_double" -> SettingsStore.orientation         // 定时任务双倍
            "video_red_task" -> SettingsStore.rewardLevel          // 视频红包任务
            "video_red_task_double" -> SettingsStore.orientation      // 视频红包任务双倍
            "new_user_task" -> SettingsStore.layoutRes             // 新手任务
            "new_user_task_double" -> SettingsStore.layoutRes      // 新手任务双倍
            "tomorrow_five_task" -> SettingsStore.loadState        // 次日五元任务
            "all_double_red_task" -> SettingsStore.orientation        // 所有红包任务双倍
            "no_popup_video_red_task" -> SettingsStore.rewardLevel  // 免弹窗视频红包任务
            "float_coin_task" -> SettingsStore.totalCount          // 浮动金币任务
            else -> SettingsStore.loadState
        }
        // The request carries the stored WeChat open id, a fixed 0, the mapped act id and the
        // caller's optional fields as given, so a null amount is sent as null.
        val obtainCashReq = ObtainCashReq(
            UserConfig.wechatOpenId,
            0,
            mTaskType,
            amount,
            note,
            remark,
            draw_ver,
            reward_time
        )

        ApiClient.obtainCash(obtainCashReq) { code, resp ->
            val isSuccess = resp != null && ((code != null && code == 0) || (code != null && code == 20014))

            if (isSuccess) {
                // Only draw_ver 0 reaches onObtainCashSuccess. Any other value, such as 1, sends a
                // tracking event first and then uses the other view callback.
                if (draw_ver == 0) {
                    view.onObtainCashSuccess(taskType, code, resp)
                } else {
                    TrackUtil.sendTrackEvent("new_red_2x_get")
                    view.onObtainCashError(taskType, code, resp)
                }
            } else {
                // Failures are reported with status -1 for code 20009 and -2 for every other code,
                // including a null code.
                if (code != null && code == 20009) {
                    view.onWithdrawResult(taskType, -1, "今日任务已做完，明日再来吧")
                } else {
                    view.onWithdrawResult(taskType, -2, "网络请求失败")
                }
            }
        }
    }

    fun loadFastWithdrawList() {
        // The list is replaced with a new one when the response arrives.
        ApiClient.fetchFastWithdrawList { code, body ->
            val list = ArrayList<FastWithdrawBean>()
            // Keeps only entries whose total_used is 0. A null body gives an empty list, which
            // still replaces the stored list and is sent to the view with status 0.
            body?.forEach { fastWithdrawBean ->
                if (fastWithdrawBean.total_used == 0) {
                    list.add(fastWithdrawBean)
                }
            }
            fastWithdrawList = list
            view.onFastWithdrawList(0, list)
        }
    }

    fun loadTotalEarn() {
        // A null body leaves the previous total unchanged.
        ApiClient.fetchTotalEarn { body ->
            body?.let { totalEarn = it.total_earn }
        }
    }

    fun withdrawCash(amount_type: Int, amount: Double) {
        ApiClient.withdraw(amount_type, amount) { code, body ->
            if (code == 0) {
                TrackUtil.sendTrackEvent("new_washout")
                view.onRewardAmount(0, 0, "提现成功", amount)
            } else {
                view.onTipError(code)
            }
        }
    }

    fun loadGameView() {
        // The view is only called when the body is non-null.
        ApiClient.loadGameView { body ->
            body?.let { view.onGameViewLoaded(it) }
        }
    }

    // 保存任务列表中各任务的 id、类型与次数
    fun refreshTaskInfo() {
        // Each task is compared with a fixed set of UUIDs. A match stores the task's id, its type
        // and, for some tasks, a count into SettingsStore fields. Tasks that match nothing are
        // ignored, and a later duplicate overwrites an earlier one.
        ApiClient.requestTaskList(null) { code, body ->
            body?.forEach { taskBean ->
                if (taskBean.act_uuid == "9d7a8c73-2508-4433-8675-627d329b6c95") {
                    SettingsStore.layoutRes = taskBean.act_id
                    SettingsStore.userId = taskBean.act_type
                    SettingsStore.maxRetry = taskBean.total_used_count
                }

                if (taskBean.act_uuid == "3bafaba8-31b9-465d-8fa8-9164b4ac14ed") {
                    SettingsStore.rewardLevel = taskBean.act_id
                    SettingsStore.downloadProgress = taskBean.act_type
                    SettingsStore.sortOrder = taskBean.reach_condition
                }

                if (taskBean.act_uuid == "34c5f5f7-69a9-4ce5-aba0-567352eaed5c") {
                    SettingsStore.tabCount = taskBean.act_id
                    SettingsStore.textSize = taskBean.act_type
                }

                if (taskBean.act_uuid == "e49b3a98-7e2b-4a27-b124-188631e1cf3e") {
                    SettingsStore.totalCount = taskBean.act_id
                    SettingsStore.textColor = taskBean.act_type
                }

                if (taskBean.act_uuid == "4d1d84a2-4228-4b97-ab48-2fbc9a15ce04") {
                    SettingsStore.loadState = taskBean.act_id
                    SettingsStore.statusBarHeight = taskBean.act_type
                    SettingsStore.coinCount = taskBean.total_used_count
                }

                if (taskBean.act_uuid == "d2dcb76e-18a4-4f64-ad03-534c7b19c07b") {
                    SettingsStore.orientation = taskBean.act_id
                    SettingsStore.retryCount = taskBean.act_type
                }

                if (taskBean.act_uuid == "de86a105-22c0-4e1c-9fba-2e9927871bcf") {
                    SettingsStore.bannerHeight = taskBean.act_id
                    SettingsStore.deviceCode = taskBean.act_type
                    SettingsStore.tabIndex = taskBean.total_used_count
                }
                if (taskBean.act_uuid == "0944b1dc-46b3-4ad3-82a0-11b760ec19c7") {
                    SettingsStore.channelId = taskBean.act_id
                    SettingsStore.backgroundRes = taskBean.act_type
                }
                if (taskBean.act_uuid == "8257e644-285c-4526-bf47-5433f4cd341e") {
                    SettingsStore.cardHeight = taskBean.act_id
                    SettingsStore.maxLevel = taskBean.act_type
                }
                // Posted once for each element of the list, matched or not. Nothing is posted when
                // the body is null or empty.
                EventBus.getDefault().post(EventMessage("refresh_user_info"))
            }
        }
    }

    fun loadUserInfo() {
        ApiClient.fetchUserInfo { code, body ->
            if (code == 40029 || code == 40030) {
                // For codes 40029 and 40030 both stored ids are cleared and the view is not
                // refreshed. Later obtainCash requests then carry the cleared open id.
                UserConfig.wechatOpenId = ""
                UserConfig.zfbUserId = ""
            } else {
                view.onDataRefresh()
            }
        }
    }

    fun washoutCash(uuid: String, amount: Double) {
        // Works like withdrawCash, except that success is reported with type 1 and failures pass 1
        // as the second argument to onTipError.
        ApiClient.washout(uuid, amount) { code, body ->
            if (code == 0) {
                TrackUtil.sendTrackEvent("washout")
                view.onRewardAmount(1, 0, "提现成功", amount)
            } else {
                view.onTipError(code, 1)
            }
        }
    }
}
