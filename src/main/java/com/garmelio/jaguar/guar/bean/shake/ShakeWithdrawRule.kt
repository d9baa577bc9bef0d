/*
 * Serializable rule of day_limit, amount, text, day_type and withdraw_cnt, all mutable.
 */
package com.garmelio.jaguar.guar.bean.shake

import java.io.Serializable

data class ShakeWithdrawRule(
        var day_limit: Int,
        var amount: Float,
        var text: String,
        var day_type: Int,
        var withdraw_cnt: Int
) : Serializable
