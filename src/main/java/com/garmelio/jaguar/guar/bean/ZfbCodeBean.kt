/*
 * Wraps a single nullable string, so callers must handle it being absent.
 */
package com.garmelio.jaguar.guar.bean

data class ZfbCodeBean(
        val code_sign_data: String?
)
