/*
 * Immutable pair of an integer date and a Double amount.
 */
package com.garmelio.jaguar.guar.bean

data class SignInBean(
    val date: Int,
    val amount: Double
)
