/*
 * Request payload where pkg and wechat_open_id may be null, and type defaults to 0.
 */
package com.garmelio.jaguar.guar.bean.request

data class RequestTransfers2(
    val pkg: String?,
    val model: String,
    val wechat_open_id: String?,
    val amount: Double,
    val roll_uuid:String,
    val type:Int = 0,
)
