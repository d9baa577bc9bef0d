package com.ixvolin.shiranui.http.bean

/**
 * Attribution result: the install's channel and plan, with its activation count and first date.
 */
data class TrackReBean(
    val channel: String?,
    val plan: String?,
    val act_times: Int?,
    val first_track_date: Int?
)
