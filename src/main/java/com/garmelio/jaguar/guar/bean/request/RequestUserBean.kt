/*
 * Request body that pairs a required package name with an optional WeChat open id.
 */
package com.garmelio.jaguar.guar.bean.request

data class RequestUserBean(
    val pkg: String,
    val wechat_open_id: String?,
    val resc_type: Int = 0,//默认 0
)
