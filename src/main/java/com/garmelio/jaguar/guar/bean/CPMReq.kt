/*
 * Carries a nullable WeChat open id, a task id and key, an ad rit id and a Float cpm value.
 */
package com.garmelio.jaguar.guar.bean

data class CPMReq(
    val wechat_open_id: String?,
    val csj_task_id: Int,
    var csj_task_key:String,
    var ad_rit_id:String,
    var cpm:Float,
)
