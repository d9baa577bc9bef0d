/*
 * Immutable request holder: pkg is non-null, and the four other fields are nullable but have no
 * defaults.
 */
package com.garmelio.jaguar.guar.bean.request

data class RequestAnswerBean(
    val pkg: String,
    val wechat_open_id: String?,
    val qa_id: Int?,
    val qa_result: Int?,
    val reborn: Int?
)
