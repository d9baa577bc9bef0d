package com.garmelio.jaguar.guar.bean.coin

/**
 * status/activity: one task, recognised by act_uuid; act_id/act_type are what coin/obtain takes.
 */
data class TaskBean(
    val act_uuid: String,
    val act_id: Int,
    val act_type: Int,
    val total_used_count: Int,
    val reach_condition: Int
)
