/*
 * Keeps string values in SharedPreferences, each paired with a "key__type__" entry that holds its
 * type, and enforces per-entry and total byte limits on writes. The preferences are opened lazily
 * through StorageService, using the ApiContext's appContext and spFieName. putValue checks both
 * limits before committing the value and its type together. removeKey deletes both entries, while
 * getKeys and calculateTotalSize skip the type entries.
 */
package app.sandbox.api

import android.content.SharedPreferences
import org.json.JSONArray

open class SharedPrefStore(
    var context: ApiContext,
    val spFieName: String,
    var totalLimit: Long,
    private var entryLimit: Long
) {
    /**
     * lazy delays the StorageService lookup until first use and then reuses the same instance.
     */
    private val preferences by lazy {
        openPreferences(this)
    }

    val sharedPreferences: SharedPreferences
        get() = preferences

    fun clearAll(): Boolean {
        // commit writes synchronously and returns whether the write succeeded.
        return sharedPreferences.edit().clear().commit()
    }

    fun calculateTotalSize(): Long {
        val allEntries = sharedPreferences.all
        var totalSize = 0L
        // Sums the UTF-8 byte length of stored values only; type entries never count toward the limit.
        allEntries.keys.forEach { key ->
            if (!key.endsWith("__type__")) {
                val value = sharedPreferences.getString(key, null)
                totalSize += value?.toByteArray()?.size?.toLong() ?: 0L
            }
        }

        return totalSize
    }

    fun getKeys(): JSONArray {
        // In SharedPrefStore, we save value and value type.
        // The value type is saved as "key__type__".
        // We do not want to output the internal "key__type__".
        val keys = JSONArray()
        sharedPreferences.all.keys.filter {
            !it.endsWith("__type__")
        }.forEach {
            keys.put(it)
        }
        return keys
    }

    fun removeKey(key: String): Boolean {
        return sharedPreferences.edit()
            .remove(key)
            .remove("${key}__type__")
            .commit()
    }

    fun getValueType(key: String): String? {
        return sharedPreferences.getString("${key}__type__", null)
    }

    fun getStringValue(key: String): String? {
        return sharedPreferences.getString(key, null)
    }

    fun putValue(key: String, value: String, type: String?): Boolean {
        // toByteArray uses UTF-8, so the limit counts bytes rather than characters; for example,
        // "é" counts as 2.
        val valueBytes = value.toByteArray()
        if (valueBytes.size > entryLimit) {
            return false
        }
        // The current total includes any value already stored under this key. With totalLimit 100
        // and 60 bytes already stored, a 50-byte value gives 110 and is rejected.
        if (valueBytes.size + calculateTotalSize() > totalLimit) {
            return false
        }
        return sharedPreferences.edit()
            .putString(key, value)
            .putString("${key}__type__", type ?: "")
            .commit()
    }

    companion object {
        @JvmStatic
        fun openPreferences(
            context: SharedPrefStore
        ): SharedPreferences {
            val prefService = BdpManager.getInst().getService(StorageService::class.java)
            return prefService.getSharedPreferences(context.context.appContext, context.spFieName)
        }
    }
}
