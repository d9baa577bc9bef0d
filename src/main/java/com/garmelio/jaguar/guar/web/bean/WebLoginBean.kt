/*
 * Holds code and msg, and both account ids default to empty strings.
 */
package com.garmelio.jaguar.guar.web.bean

data class WebLoginBean(val code: String, val msg: String, val wechat_open_id: String = "", val alipay_user_id: String = "")
