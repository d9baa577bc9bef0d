package com.garmelio.jaguar.guar.bean.request

/**
 * 获取规则
 */
data class RequestRuleBean(
    val wechat_open_id: String?,

    val rule_type: Int?
)
