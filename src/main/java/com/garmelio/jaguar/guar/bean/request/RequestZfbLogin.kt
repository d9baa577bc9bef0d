/*
 * Request body that wraps a single non-null zfb_code string.
 */
package com.garmelio.jaguar.guar.bean.request

data class RequestZfbLogin(
    val zfb_code : String,
)
