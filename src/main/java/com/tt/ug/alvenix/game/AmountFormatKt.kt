/*
 * Integer amounts held in hundredths are turned into display digits and text, with the whole part
 * capped at 99 and whole values below 10 showing a tenths digit.
 */
package com.tt.ug.alvenix.game

import java.text.DecimalFormat

fun Int.isBelowTen() : Boolean{
    return this / 100 < 10
}

fun Int.getUnitDigit() : Int{
    // For example, 1234 gives 12, so the unit digit is 2 and the leading digit is 1, while 550
    // gives a unit digit of 5 from the tenths.
    val total = Integer.min(this/100, 99)
    val cents = this % 100 / 10
    return if (total < 10) {
        cents  // < 10.x 显示十分位
    } else {
        total % 10  // >= 10 显示个位
    }
}

fun Int.getLeadingDigit() : Int{
    val total = Integer.min(this/100, 99)
    return if (total >= 10) total / 10 else total
}

fun Int.formatAmount() :String? {
    return if (this % 100 == 0) {
        // 整数：不保留小数
        (this / 100).toString()
    } else if (this % 10 == 0) {
        // 一位小数：前导0 + 1位小数
        DecimalFormat("0.0").format(this / 100f)
    } else {
        // 两位小数：前导0 + 2位小数
        DecimalFormat("0.00").format(this / 100f)
    }
}
