package com.garmelio.jaguar.guar.bean.request

/**
 * 游戏(服务)调用前拉起请求bean
 */
data class RequestGameBean(
    val pkg: String,
    val wechat_open_id: String?,
    val act: String,
)
