/*
 * Gives subclasses a shared, multi-process MMKV store opened under the constructor's id.
 */
package com.cydato.condition.mmkv

import com.tencent.mmkv.MMKV

abstract class BaseMMKV(private val id:String="base_mmkv") {

     protected val mmkv: MMKV = MMKV.mmkvWithID(id, MMKV.MULTI_PROCESS_MODE)

}
