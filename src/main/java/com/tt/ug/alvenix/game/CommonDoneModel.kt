package com.tt.ug.alvenix.game

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A task's "done" result as the done dialogs show it: the reward, the reward ad offered after it, the bottom button
 * and the withdraw the result allows. The red-packet API and the treasure task build it under their own names.
 */
@Parcelize
class CommonDoneModel(
    @JvmField val rewardNo: Int,
    @JvmField val rewardTips: String,
    @JvmField val rewardType: String,
    @JvmField val rewardAmount: Int,
    @JvmField val showAd: Boolean,
    @JvmField val adAmount: Int,
    @JvmField val adRit: Int,
    @JvmField val adTaskKey: String,
    @JvmField val displayBtn: String,
    @JvmField val displayTag: String,
    @JvmField val displayTitleFirst: String,
    @JvmField val displayTitleSecond: String,
    @JvmField val displayBottomBtn: String,
    @JvmField val bottomBtnSchema: String,
    @JvmField val withdrawDisplay: String,
    @JvmField val withdrawAmount: Int,
    @JvmField val withdrawKey: String
) : Parcelable {
    /** The red-packet API's names (task/done/redpack_popup). */
    constructor(
        rewardNo: Int = 0, rewardTips: String = "", rewardType: String = "", rewardAmount: Int = 0, isAd: Boolean = false,
        adAmount: Int = 0, rit: Int = 0, adTaskKey: String = "", adDisplayBtn: String = "", adDisplayTag: String = "",
        displayTitleFirst: String = "", displayTitleSecond: String = "", btmDisplayBtn: String = "", btmSchema: String = "",
        withdrawDisplayBtn: String = "", takeCashTaskKey: String = "", takeCashAmount: Int = 0
    ) : this(rewardNo, rewardTips, rewardType, rewardAmount, isAd, adAmount, rit, adTaskKey, adDisplayBtn, adDisplayTag,
        displayTitleFirst, displayTitleSecond, btmDisplayBtn, btmSchema, withdrawDisplayBtn, takeCashAmount, takeCashTaskKey)

    /** The task APIs' names (task/done/treasure_task). */
    constructor(
        errNo: Int = 0, errTips: String = "", rewardType: String = "", rewardAmount: Int = 0, showAd: Boolean = false,
        adAmount: Int = 0, adRit: Int = 0, adTaskKey: String = "", displayBtn: String = "", displayTag: String = "",
        displayTitleFirst: String = "", displayTitleSecond: String = ""
    ) : this(errNo, errTips, rewardType, rewardAmount, showAd, adAmount, adRit, adTaskKey, displayBtn, displayTag,
        displayTitleFirst, displayTitleSecond, "", "", "", 0, "")
}

/** A successful result that offers a withdraw of its cash. */
fun CommonDoneModel.canWithdraw() = rewardNo == 0 && withdrawKey.isNotEmpty() && withdrawAmount > 0

fun Boolean.boolToInt() = if (this) 1 else 0
