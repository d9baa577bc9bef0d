/*
 * Mutable holder for one sign-in activity's settings and counters, with no logic or checks on the
 * values it stores.
 */
package com.garmelio.jaguar.guar.bean

/**
 * Plain class, not data class: equality is by reference and there is no generated copy or
 * field-listing toString.
 */
class SignActivityBean (
    var act_group_id: Int,
    var act_group_name: String,
    var act_group_rule: List<Any>,
    var act_id: Int,
    var act_name: String,
    var act_type: Int,
    var act_uuid: String,
    var begin_time: String,
    var can_sign: Boolean,
    var check_last_rate: Double,
    var coin: Int,
    var cooldown_time: Int,
    var crit_max: Double,
    var crit_min: Double,
    var custom_base_coin: Int?,
    var day_limit: Int,
    var end_time: String,
    var first: Int,
    var is_crit: Int,
    var is_sign_activity: Boolean,
    var max_hour: Int,
    var min_hour: Int,
    var reach_condition: Int,
    var sign_time: String,
    var total_limit: Int,
    var total_used_count: Int,
    var used_count: Int,
    var fk_cash: Double,
    var fk_cash_max: Double,
)
