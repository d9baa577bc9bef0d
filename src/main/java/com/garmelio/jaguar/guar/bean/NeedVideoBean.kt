/*
 * Wraps a single integer count, cnt, as a data class.
 */
package com.garmelio.jaguar.guar.bean

data class NeedVideoBean(
    val cnt: Int
)
