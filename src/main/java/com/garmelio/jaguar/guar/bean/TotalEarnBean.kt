/*
 * Immutable wrapper holding one Double total, compared by value.
 */
package com.garmelio.jaguar.guar.bean

data class TotalEarnBean(
    val total_earn: Double
)
