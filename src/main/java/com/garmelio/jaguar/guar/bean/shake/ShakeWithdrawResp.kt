/*
 * Serializable response holding a list of ShakeWithdrawRule entries plus an Int days_delta.
 */
package com.garmelio.jaguar.guar.bean.shake

import java.io.Serializable

data class ShakeWithdrawResp(
    var rule: List<ShakeWithdrawRule>,
    var days_delta: Int
) : Serializable
