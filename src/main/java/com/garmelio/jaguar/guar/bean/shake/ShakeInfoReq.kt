/*
 * Wraps one immutable wechat_open_id and, unlike its sibling classes, is not Serializable.
 */
package com.garmelio.jaguar.guar.bean.shake

data class ShakeInfoReq(
    val wechat_open_id: String
)
