package com.garmelio.jaguar.guar.bean.idiom

/**
 * A mission of act_type 16/17 with its daily and total counters.
 */
data class ActiveMissionDetailResp(
    var act_type: Int,
    var act_id: Int,
    var used_count: Int,
    var day_limit: Int,
    var total_used_count: Int,
    var total_limit: Int
)
