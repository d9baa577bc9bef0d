package com.garmelio.jaguar.guar.bean.config

/**
 * The "news_tab" section; nothing reads its fields, so only the key is kept.
 */
data class NewsTabConfig(
    var key: String
)
