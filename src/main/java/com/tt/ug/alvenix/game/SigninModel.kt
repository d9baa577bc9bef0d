/*
 * Immutable sign-in reward data in which only rewardNo is required; every other field defaults to
 * empty, zero or false when omitted.
 */
package com.tt.ug.alvenix.game

data class SigninModel(
    val rewardNo: Int,
    val dayList: List<DayReward> = emptyList(),
    val today: Int = 0,
    val showAd: Boolean = false,
    val adAmount: Int = 0,
    val adRit: Int = 0,
    val adTaskKey: String = "",
    val displayBtn: String = "",
    val displayTag: String = "",
    val displayTitleFirst: String = "",
    val displayTitleSecond: String = ""
)
