/*
 * Immutable holder of rit, cpm and reward fields, with two flag constants, 0 and 1.
 */
package com.tt.ug.alvenix.game

/**
 * 激励数据类
 */
data class ExcitationData(
    val rit: String,
    val cpm: Int,
    val customRewardType: Int,
    val rewardType: String     // 激励类型
) {
    companion object {
        const val NO_CUSTOM_REWARD = 0
        const val CUSTOM_REWARD = 1
    }
}
