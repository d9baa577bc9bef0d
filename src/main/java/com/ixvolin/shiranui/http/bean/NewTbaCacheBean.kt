package com.ixvolin.shiranui.http.bean

/**
 * A tracking event kept until the install event has been sent.
 */
data class NewTbaCacheBean(
    val event_name: String,
    val properties: Map<String, Any>,
    val log_id: String,
    val time: String
)
