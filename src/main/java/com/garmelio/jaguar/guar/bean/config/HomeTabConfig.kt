/*
 * Pairs a required key with a tab settings object whose values are nullable strings.
 */
package com.garmelio.jaguar.guar.bean.config

data class HomeTabConfig(
    val config: Config,
    val key: String
) {
    /**
     * Each tab value is kept as a string, not a parsed type.
     */
    data class Config(
        val tab_csj_venue: String?,
        val tab_answer: String?,
        val tab_idiom: String?,
        val tab_shake: String?
    )
}
