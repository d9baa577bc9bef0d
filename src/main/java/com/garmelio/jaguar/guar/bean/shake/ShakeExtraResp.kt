/*
 * Carries one extra result's amount, total_amount and extra_type; Serializable, with mutable var
 * fields.
 */
package com.garmelio.jaguar.guar.bean.shake

import java.io.Serializable

data class ShakeExtraResp(
    var amount: Float,
    var extra_type: Int,
    var total_amount: Float
) : Serializable
