package com.garmelio.jaguar.guar.bean

/**
 * An analytics event held back until Umeng is initialised.
 */
data class UmengEventBean(
    val eventName: String,
    val eventParameter: Map<String, Any>
)
