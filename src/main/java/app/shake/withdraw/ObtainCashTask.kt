/*
 * Applies a cash-withdrawal response to local state, then reports a reward event. It updates the
 * cached cash string and cash-bean count, broadcasts a user-info refresh, and passes the code and
 * detail to onResult. It then reports a random reward value, and a successful report triggers an
 * ApiClient.report call.
 */
package app.shake.withdraw

import app.config.PureModeConfig2
import app.config.StepperCache
import app.config.UserConfig
import app.event.EventMessage
import reward.account.report.ReportRewardClient
import app.ad.segment.DisplayUtils
import com.cydato.condition.R
import com.bytedance.applog.AppLog
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.bean.BaseBean
import com.garmelio.jaguar.guar.bean.ObtainCashResp
import com.garmelio.jaguar.guar.bean.request.ObtainCashReq
import org.greenrobot.eventbus.EventBus
import java.util.Random

internal fun obtainCashTask(
    baseBean: BaseBean<ObtainCashResp>,
    onResult: (Int?, ObtainCashResp?) -> Unit,
    req: ObtainCashReq
) {

    // In pure mode the reported coin amount is fixed to 1
    if (PureModeConfig2.isActive) {
        // In pure mode detail must be non-null, or !! throws before any state is updated.
        baseBean.detail!!.coin = 1
    }

    UserConfig.userCashStr = DisplayUtils.formatDecimal(baseBean.detail?.total_fk_cash
        ?: 0.0)
    StepperCache.cashBean = baseBean.detail?.total_cash_bean ?: 0
    EventBus.getDefault().post(EventMessage("refresh_user_info"))
    onResult(baseBean.code, baseBean.detail)

    // nextInt(10) yields 0 to 9, so the reported value ranges from 1 to 10.
    val reportReward: Int = Random().nextInt(10) + 1

    ReportRewardClient.reportReward(reportReward) { success ->
        if (success) {
            // The growth_id resource and the login id's string form must both parse as integers,
            // or toInt throws; a null ecpm is sent as "0".
            ApiClient.report(
                App.context.getString(R.string.growth_id).toInt(),
                UserConfig.wechatLoginId.toString().toInt(),
                AppLog.getDid(),
                "custom_task_1",
                reportReward, "${req.ecpm ?: 0}")
        }
    }

}
