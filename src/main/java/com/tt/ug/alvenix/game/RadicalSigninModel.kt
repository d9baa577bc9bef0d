/*
 * Bundles the values SigninHelper parses from a schema's query so RadicalSigninDialog can show
 * them.
 */
package com.tt.ug.alvenix.game

data class RadicalSigninModel (
    val rit: Int,
    val adTaskKey: String,
    val amount : String = ""
    ,val displayBtn: String = ""
    ,val displayTop : String = ""
    ,val displayMiddle: String = ""
    ,val rewardType : String = ""
    ,val displayBottom : String = ""
)
