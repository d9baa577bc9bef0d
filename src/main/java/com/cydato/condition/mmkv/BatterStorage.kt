package com.cydato.condition.mmkv

/**
 * Both values read as 0.0 until first written; each key matches its accessors' name.
 */
object BatterStorage:BaseMMKV("BatterStorage"){
    fun getYear_used():Double =mmkv.decodeDouble("year_used",0.0)
    fun setYear_used(value:Double) { mmkv.encode("year_used",value) }

    fun getBatter_storage():Double = mmkv.decodeDouble("batter_storage",0.0)
    fun setBatter_storage(value:Double) { mmkv.encode("batter_storage",value) }
}
