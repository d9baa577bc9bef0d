/*
 * Request body whose amount is a Float, unlike the Double amounts in the transfer requests; only
 * coin_type and zfb_acc_type have defaults.
 */
package com.garmelio.jaguar.guar.bean.request

data class RequestZfb(
    val pkg : String,
    val wechat_open_id : String,
    val amount : Float,
    val model : String,
    val trans_type : Int,
    val coin_type: Int = 2,
    val zfb_acc_type:Int = 1,//支付宝账号类型
)
