/*
 * Home game config: an optional key with an optional list of entries.
 */
package com.garmelio.jaguar.guar.bean.config

/**
 * 首页游戏配置
 */
data class HomeGameConfig(
    val config: List<Config>?,
    val key: String?
) {
    /**
     * One game entry; image, name and target may each be null.
     */
    data class Config(
        val img: String?,
        val name: String?,
        val target: String?
    )
}
