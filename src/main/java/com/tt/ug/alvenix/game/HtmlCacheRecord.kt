/*
 * Pairs a record key with a saved file path and cache time.
 */
package com.tt.ug.alvenix.game

data class HtmlCacheRecord(
    val key: String,
    val filePath: String,
    val cacheTime: Long
)
