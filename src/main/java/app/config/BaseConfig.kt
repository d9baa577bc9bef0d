/*
 * Opens one multi-process MMKV store per id for each config object.
 */
package app.config

import com.tencent.mmkv.MMKV

open class BaseConfig(private val id: String) {
    val mmkv = MMKV.mmkvWithID(id, MMKV.MULTI_PROCESS_MODE)


    fun clear() {
        mmkv.clear()
    }
}
