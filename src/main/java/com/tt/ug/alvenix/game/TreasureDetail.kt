/*
 * Holds the CurTime and NextTime values read from a treasure task response.
 */
package com.tt.ug.alvenix.game

data class TreasureDetail(
    val curTime: Long,
    val nextTime: Long
)
