/*
 * Serializable data holder pairing an integer id with an integer step.
 */
package com.garmelio.jaguar.guar.bean.idiom

import java.io.Serializable

data class ActiveMissionGroupRule(
    var id:Int,
    var step:Int,
): Serializable
