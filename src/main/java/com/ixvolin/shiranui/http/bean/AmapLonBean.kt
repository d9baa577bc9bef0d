package com.ixvolin.shiranui.http.bean

/**
 * A located position; every field is empty when location is refused or unavailable.
 */
data class AmapLonBean(
    val longitude: String? = null,
    val latitude: String? = null,
    val province: String? = null,
    val city: String? = null,
    val district: String? = null,
    val road: String? = null,
    val street: String? = null,
    val streetNum: String? = null,
    val address: String? = null,
    val poiName: String? = null,
    val aoiName: String? = null
)
