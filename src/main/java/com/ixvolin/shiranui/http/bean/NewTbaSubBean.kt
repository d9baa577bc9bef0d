package com.ixvolin.shiranui.http.bean

import app.applist.TimeUtils

/**
 * One tracking event as sent; distinct_id and oaid are filled in just before sending.
 */
data class NewTbaSubBean(
    val event_name: String,
    val properties: Map<String, Any>,
    var distinct_id: String,
    var oaid: String,
    val log_id: String,
    val time: String = TimeUtils.currentTime()
)
