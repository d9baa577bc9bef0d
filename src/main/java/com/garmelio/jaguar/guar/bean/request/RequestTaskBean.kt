package com.garmelio.jaguar.guar.bean.request

/***
 * 获取有效任务列表
 */
data class RequestTaskBean(
    val pkg: String,
    val wechat_open_id: String?,
    val act_type: Int?,
)
