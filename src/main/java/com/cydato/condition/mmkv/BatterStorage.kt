package com.cydato.condition.mmkv

/**
 * Both values read as 0.0 until first written; each key matches its property name.
 */
object BatterStorage:BaseMMKV("BatterStorage"){
    var year_used:Double
        get() =mmkv.decodeDouble("year_used",0.0)
        set(value) { mmkv.encode("year_used",value) }

    var batter_storage:Double
        get() = mmkv.decodeDouble("batter_storage",0.0)
        set(value) { mmkv.encode("batter_storage",value) }
}
