/*
 * Declares the callbacks an implementer receives for withdrawal, cash-obtaining, reward and
 * game-view outcomes; it also inherits ResultKt.
 */
package app.chatred

import com.garmelio.jaguar.guar.bean.GameViewBean
import com.garmelio.jaguar.guar.bean.ObtainCashResp
import com.garmelio.jaguar.guar.bean.coin.FastWithdrawBean
import app.ui.fragment.ResultKt

interface WithdrawCallback : ResultKt {

    fun onWithdrawResult(orderId: String, result: Int, message: String)

    fun onGameViewLoaded(gameViewBean: GameViewBean)

    /**
     * Callers may omit result, which then arrives as -1.
     */
    fun onTipError(errorType: Int, result: Int = -1)

    fun onFastWithdrawList(type: Int, data: List<FastWithdrawBean>)

    fun onRewardAmount(type: Int, resultType: Int, message: String, addAmount: Double)

    /**
     * Failure gets the same order id, type and response as the success callback.
     */
    fun onObtainCashError(orderId: String, type: Int, data: ObtainCashResp)

    fun onObtainCashSuccess(orderId: String, type: Int, data: ObtainCashResp)

    fun onDataRefresh()
}
