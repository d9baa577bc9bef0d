/*
 * Holds one nullable withdrawal URL, so readers must handle null.
 */
package com.garmelio.jaguar.guar.web.bean

data class WebSyncInfoBean(
    val withdrawal_url: String?
)
