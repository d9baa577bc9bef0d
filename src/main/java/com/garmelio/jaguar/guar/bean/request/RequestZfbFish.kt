/*
 * Request body holding exactly two non-null fields: the package name and the WeChat open id.
 */
package com.garmelio.jaguar.guar.bean.request

data class RequestZfbFish(
    val pkg: String,
    val wechat_open_id: String,
)
