/*
 * Immutable data class of twelve non-null string fields; every field must be supplied at
 * construction, with no defaults.
 */
package com.garmelio.jaguar.guar.web.bean

data class WebUserData(
    val pkg:String,
    val app_ver:String,
    val channel :String,
    val l_id:String,
    val wechat_open_id:String,
    val alipay_user_id:String,
    val an_id:String,
    val oaid:String,
    val brand:String,
    val os_ver:String,
    val rom:String,
    val rom_ver:String,
)
