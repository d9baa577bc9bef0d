/*
 * Collects the state of one red-packet flow (entry point, popup response, result-page data and
 * auto-withdraw outcome) and flattens it into a JSONObject for event reporting. Setters fill the
 * fields as the flow advances. toJson reads all of them on each call, so any field not yet set is
 * written with a fallback value.
 */
package com.tt.ug.alvenix.game

import org.json.JSONObject

class RedPacketEvent(private val enterFrom: EnterFrom) {

    // 弹窗数据
    @JvmField
    var popupInfo: RedPopupModel? = null

    // 结果页数据
    @JvmField
    var doneInfo: CommonDoneModel? = null

    // 自动提现是否成功
    @JvmField
    var withdrawSuccess : Boolean = false

    // 是否自动提现
    @JvmField
    var autoWithdraw : Boolean = false

    fun setPopupInfo(info: RedPopupModel?) {
        popupInfo = info
    }

    fun setDoneInfo(info: CommonDoneModel?) {
        doneInfo = info
    }

    fun markAutoWithdraw(auto: Boolean){
        autoWithdraw = auto
    }

    fun markWithdrawSuccess(success: Boolean){
        withdrawSuccess = success
    }

    /**
     * Numeric fields of a missing popupInfo or doneInfo are written as -1 and the string keys as
     * empty, so every key is present on each call. Booleans go through boolToInt.
     */
    fun toJson(): JSONObject {
        val json = JSONObject()
        //红包入口
        json.put("enter_from", enterFrom.name)

        //弹窗数据
        //errNo
        json.put("popup_err_no", popupInfo?.errNo ?: -1)
        //弹窗状态
        json.put("popup_is_pop", popupInfo?.pop ?: -1)
        //弹窗金额
        json.put("popup_amount", popupInfo?.amount ?: -1)

        //DoneModel数据
        //errNo
        json.put("done_err_no", doneInfo?.rewardNo ?: -1)
        //rewardAmount
        json.put("done_reward_amount", doneInfo?.rewardAmount ?: -1)
        //可提现
        json.put("done_withdraw", doneInfo?.let { it.canWithdraw().boolToInt() } ?: -1)
        //提现金额
        json.put("done_withdraw_amount", doneInfo?.withdrawAmount ?: -1)
        json.put("done_withdraw_key", doneInfo?.withdrawKey ?: "")
        //可激励
        json.put("done_ad", doneInfo?.let {
            (it.showAd && it.adTaskKey.isNotEmpty() && it.adRit != 0 && it.adAmount > 0).boolToInt()
        } ?: -1)
        //激励任务 key
        json.put("done_ad_key", doneInfo?.adTaskKey ?: "")
        //激励广告 rit
        json.put("done_ad_rit", doneInfo?.adRit ?: -1)

        //自动提现环节
        //是否自动提现
        json.put("auto_withdraw", autoWithdraw.boolToInt())
        //是否开启自动提现
        json.put("auto_withdraw_setting", PrivacyConfig.redpacketAutoWithdrawEnabled)
        //自动提现是否成功
        json.put("auto_withdraw_success", withdrawSuccess.boolToInt())


        // A new object is built on each call, so the output reflects only the setters called up to
        // that moment.
        return json
    }
}
