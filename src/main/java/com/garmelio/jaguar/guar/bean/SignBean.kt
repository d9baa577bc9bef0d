/*
 * Immutable request fields; secretKey gets a fixed default when callers omit it.
 */
package com.garmelio.jaguar.guar.bean

data class SignBean(
    val bizData: String,
    val bizType: Int,
    val requestID: String,
    val timestamp: Long,
    val verifyType: String,
    val version: String,
    val secretKey: String = "YOUR_SECRET_KEY"
)
