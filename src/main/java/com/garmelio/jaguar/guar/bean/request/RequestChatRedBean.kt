/*
 * Plain class rather than a data class, so it has no generated equals or toString; capacity
 * defaults to 1.
 */
package com.garmelio.jaguar.guar.bean.request

class RequestChatRedBean(
    val wechat_open_id: String?,
    val page:Int,
    var capacity: Int=1
    )
