/*
 * Mutable result pairing risk_level with a list of rule id/name entries.
 */
package com.garmelio.jaguar.guar.bean

data class ZenbeDexResponse(
    var risk_level: String,
    var risk_type: List<HitRule>
){

    data class HitRule(
        var rules_id: String,
        var rules_name: String
    )
}
