package app.shake.core.main.ad.config

import app.ad.config.AdConfig
import app.ad.config.AdConfig2
import org.json.JSONArray
import org.json.JSONObject

/**
 * The server's ad config: FetchAdsSuspend hands over its "detail" array, one {"posid", "config"} per placement,
 * and each placement's config is kept in AdConfig2. A config is a JSON array of ad sources, tried in order:
 * {"platform": "gm", "code_id": ..., "type": "50000".."50009", "timeout": ms, "expire": minutes, "count", "priority", "weight"}.
 */
object AdDetailStore {
    fun onDetailLoaded(detail: String) {
        val items = JSONArray(detail)
        for (i in 0 until items.length()) {
            val item = items.getJSONObject(i)
            AdConfig2.getInstance().setPlacementConfig(item.getString("posid"), item.getString("config"))
        }
    }

    /** The ad sources of [placementId], each loaded for [scene]; empty when the server gave none. */
    fun getConfigs(placementId: String, scene: String): List<AdConfig> {
        val config = AdConfig2.getInstance().getPlacementConfig(placementId)
        if (config.isNullOrEmpty()) return emptyList()
        val sources = JSONArray(config)
        return (0 until sources.length()).map { i ->
            val it: JSONObject = sources.getJSONObject(i)
            AdConfig(
                scene, it.optInt("timeout", 3000), placementId.toIntOrNull() ?: 0, it.optString("platform", "gm"),
                it.optString("code_id"), it.optString("type"), it.optInt("expire", 29), it.optInt("count", 1),
                it.optInt("priority"), it.optInt("weight")
            )
        }
    }
}
