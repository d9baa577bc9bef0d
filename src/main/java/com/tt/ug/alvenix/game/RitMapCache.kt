/*
 * Keeps a persisted map from task key to rit string, loaded from ProductSpCache when the object is
 * first used and written back after each change. updateRitMap merges entries from config and
 * clearRitMap empties it. Readers use getCachedRitId for a synchronous lookup, or fetchRitId,
 * which falls back to a TaskInfoTask request on a miss.
 */
package com.tt.ug.alvenix.game

import android.text.TextUtils
import api.reward.callback.StringCallback
import org.json.JSONException
import org.json.JSONObject

/**
 * ritMap 缓存，持久化到本地
 */
object RitMapCache {
    private const val SP_RIT_MAP_KEY = "sp_rit_map"

    const val TASK_KEY_SCREEN = "task_key_screen"
    const val TASK_KEY_BANNER = "task_key_banner"

    /**
     * rit_map 缓存
     * key: task_key, value: RIT
     */
    private val ritMap: JSONObject =
        ProductSpCache.getDefault().getJsonObject(SP_RIT_MAP_KEY, JSONObject())

    /**
     * 从配置数据的 rit_map 中更新缓存
     * @throws JSONException
     */
    @Throws(JSONException::class)
    fun updateRitMap(data: JSONObject) {
        val ritMapJSON = data.optJSONObject("rit_map")
        // Entries merge into the map: keys absent from rit_map keep their cached value, and empty
        // values are skipped rather than clearing one. Nothing is written when rit_map is absent.
        if (ritMapJSON != null) {
            val itr = ritMapJSON.keys()
            while (itr.hasNext()) {
                val key = itr.next()
                val value = ritMapJSON.optString(key) ?: ""
                if (TextUtils.isEmpty(value)) {
                    continue
                }
                ritMap.put(key, value)
            }
            ProductSpCache.getDefault().putJsonObject(SP_RIT_MAP_KEY, ritMap)
        }
    }

    /** 清空已缓存 RIT */
    fun clearRitMap() {
        // Keys are copied into a list first, so no entry is removed while the keys iterator is
        // still in use.
        for (key in ritMap.keys().asSequence().toList()) {
            ritMap.remove(key)
        }
        ProductSpCache.getDefault().putJsonObject(SP_RIT_MAP_KEY, ritMap)
    }

    /**
     * 获得 rit。首先从缓存中找，没找到则进行 post task info 请求。
     * @param taskKey
     * @param callback
     */
    fun fetchRitId(taskKey: String, callback: StringCallback) {
        val cachedRit = ritMap.optString(taskKey)
        if (!TextUtils.isEmpty(cachedRit)) {
            // A cache hit answers synchronously on the caller's thread; a miss answers later
            // through TaskInfoTask, with failure messages prefixed.
            callback.onSuccess(cachedRit)
            return
        }

        NetworkClient.execute(TaskInfoTask(taskKey, object : StringCallback {
            override fun onFailed(code: Int, msg: String?) {
                Logger2.logErrorDefault("PostTaskInfoRequest onFailed $code $msg")
                callback.onFailed(code, "post task info error:$msg")
            }

            override fun onSuccess(ritId: String) {
                callback.onSuccess(ritId)
            }
        }))
    }

    /**
     * 从 ritMap 缓存中获取 RIT ID，若不存在返回空。同步方法。
     */
    fun getCachedRitId(taskKey: String): String {
        return ritMap.optString(taskKey)
    }
}
