/*
 * Groups shake counts, coin and cash totals and extra requirements in one Serializable value;
 * start_time stays an unparsed String.
 */
package com.garmelio.jaguar.guar.bean.shake

import java.io.Serializable

data class ShakeInfoResp(
    var exist_extra_cnt: Int,
    var extra_type: Int,
    var start_time: String,
    var shake_cnt_24: Int,
    var total_shake_coin: Float,
    var total_shake_fk_cash: Float,
    var extra_need_shake_cnt_round: Int,
    var extra_need_shake_cnt: Int,
    var expire_sec: Int
) : Serializable
