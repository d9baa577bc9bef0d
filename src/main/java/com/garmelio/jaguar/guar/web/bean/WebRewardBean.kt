/*
 * Immutable data class holding five non-null strings, compared by value.
 */
package com.garmelio.jaguar.guar.web.bean

data class WebRewardBean(
    val code: String,
    val msg: String,
    val adId: String,
    val pre_ecpm: String,
    val transId: String,
)
