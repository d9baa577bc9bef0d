package com.feature.app.core.event

import app.umeng.event.UmengEventTracker

/**
 * Reports app events through UmengEventTracker, each carrying the tags added so far (a tag name
 * maps to "key:value"; adding a tag under the same name replaces it).
 */
object EventReporter {
    private val tags = HashMap<String, Pair<String, String>>()

    fun onEvent(event: String, params: Map<String, String>) {
        val map = HashMap<String, Any>(params)
        synchronized(tags) { for ((name, tag) in tags) map[name] = "${tag.first}:${tag.second}" }
        UmengEventTracker.trackEvent(event, map)
    }

    fun addTag(name: String, tag: Pair<String, String>) {
        synchronized(tags) { tags[name] = tag }
    }
}
