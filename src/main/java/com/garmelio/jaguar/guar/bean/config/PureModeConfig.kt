/*
 * Holds one required boolean flag with no default value.
 */
package com.garmelio.jaguar.guar.bean.config

data class PureModeConfig(
    var active: Boolean
)
