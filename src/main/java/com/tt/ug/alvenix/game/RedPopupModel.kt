/*
 * Parcelable popup data whose defaults describe a shown popup with amount 8, no login needed and
 * empty display text.
 */
package com.tt.ug.alvenix.game

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public data class RedPopupModel(
    val errNo: Int = 0,
    val pop: Boolean = true,
    val amount: Int = 8,
    val needLogin: Boolean = false,
    val displayTitle: String = "",
    val displayUnit: String = "",
    val displayTag: String = "",
    val displayOpenIconUrl: String = "",
    val dialogKey: String = ""

) : Parcelable
