/*
 * Holds two nullable strings, isNative and target.
 */
package com.garmelio.jaguar.guar.web.bean

data class WebJumpPageBean(
    val isNative: String?,
    val target: String?
)
