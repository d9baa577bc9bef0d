/*
 * Repeats several ShakeInfoResp counters, such as shake_cnt_24 and the extra counts, beside type
 * and amounts, yet the two classes share no supertype.
 */
package com.garmelio.jaguar.guar.bean.shake

import java.io.Serializable

data class ShakeRewardResp(
    var type: Int,
    var amount: Float,
    var total_amount: Float,
    var extra_type: Int,
    var exist_extra_cnt: Int,
    var extra_need_shake_cnt: Int,
    var extra_need_shake_cnt_round: Int,
    var shake_cnt_24: Int
) : Serializable
