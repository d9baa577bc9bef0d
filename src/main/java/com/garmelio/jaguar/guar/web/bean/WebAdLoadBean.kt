/*
 * Holds ad load settings, and every field may be null.
 */
package com.garmelio.jaguar.guar.web.bean

data class WebAdLoadBean(
    val adPosid: String?,
    val adScene: String?,
    val itsPosid: String?,
    val isShow: String?,
    val hintViewType: Int?
)
