/*
 * Mutable data holder for a roll: an amount, an ok flag, a list of roll entries, a position, a
 * count, an identifier and a text.
 */
package com.garmelio.jaguar.guar.bean

//  抽奖
data class WithdrawGameBean(
        var amount: Double,
        var is_ok: Boolean,
        var roll_conf: List<RollConf>,
        var roll_pos: Int,
        var roll_times: Int,
        var roll_uuid: String,
        var text: String
) {
        /**
         * Each roll entry pairs an amount with a text.
         */
        data class RollConf(
                var amount:Double,
                var text: String
        )
}
