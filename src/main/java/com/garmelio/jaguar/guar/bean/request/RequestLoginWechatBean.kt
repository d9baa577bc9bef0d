package com.garmelio.jaguar.guar.bean.request

/**
 * 微信登录获取openid等信息
 */
data class RequestLoginWechatBean(
    val wechat_code: String?,
)
