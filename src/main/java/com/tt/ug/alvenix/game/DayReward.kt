/*
 * Holds a single integer reward amount for one day and has no behavior.
 */
package com.tt.ug.alvenix.game

data class DayReward (
        val rewardAmount: Int
)
