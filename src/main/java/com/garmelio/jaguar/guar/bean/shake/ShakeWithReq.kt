/*
 * Holds a request's values; only model can be reassigned after construction.
 */
package com.garmelio.jaguar.guar.bean.shake

data class ShakeWithReq(
    val wechat_open_id: String,
    val amount: Float,
    var model: String,
    val day_type: Int,
)
