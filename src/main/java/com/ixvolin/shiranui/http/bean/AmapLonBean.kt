package com.ixvolin.shiranui.http.bean

/**
 * One AMap location fix as the app caches it (UserInfoConfig) and hands it on; an empty bean means
 * no fix.
 */
data class AmapLonBean(
    var longitude: String = "",
    var latitude: String = "",
    var province: String? = null,
    var city: String? = null,
    var district: String? = null,
    var road: String? = null,
    var street: String? = null,
    var streetNum: String? = null,
    var address: String? = null,
    var poiName: String? = null,
    var aoiName: String? = null
)
