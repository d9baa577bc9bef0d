package com.garmelio.jaguar.guar.bean.request

/**
 * 查询完成任务接口
 */
data class RequestHistoryBean(
    val pkg: String,
    val wechat_open_id: String?
)
