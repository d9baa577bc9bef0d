/*
 * Bundles a list of page path integers with a cache size and a provider.
 */
package com.tt.ug.alvenix.game

data class PreRenderConfig(
    val pagePaths: List<Int>,
    val cacheSize: Int,
    val pageProvider: PageProvider2
)
