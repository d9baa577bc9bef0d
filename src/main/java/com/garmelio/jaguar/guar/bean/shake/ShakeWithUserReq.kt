/*
 * Holds two request strings; data class equality compares pkg and wechat_open_id.
 */
package com.garmelio.jaguar.guar.bean.shake

data class ShakeWithUserReq(
    val pkg: String,
    val wechat_open_id: String,
)
