package com.garmelio.jaguar.guar.bean.request

/**
 * 用于判断是否需要视频
 */
data class RequestNeedVideoBean(
    val pkg: String,
    val wechat_open_id: String?,
    val amount: Float = 0.3f
)
