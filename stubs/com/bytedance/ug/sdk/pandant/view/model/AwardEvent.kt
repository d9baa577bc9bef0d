// Stands in for the pendant SDK's award model (vendor, not served): one reward the pendant's read task got.
package com.bytedance.ug.sdk.pandant.view.model

import app.reward.model.IncomeInfo2

class AwardEvent(
    val isTodayCompleted: Boolean, val scoreAmount: Int, val cashAmount: Int, val isShowNewbie: Boolean,
    val hasCompletedTimes: Int, val showEggCircleCount: Int, val isCanPopUpToast: Boolean, val toastInfo: String,
    val incomeInfo: IncomeInfo2?, val isShowIncome: Boolean
)
