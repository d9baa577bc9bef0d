/*
 * Persists two Double values in the mmkv store provided by BaseConfig; each getter returns 0.0
 * until its key has been written.
 */
package app.batter.detect

import app.config.BaseConfig

object BatterStorage : BaseConfig("BatterStorage") {
    var yearUsed: Double
        get() = mmkv.decodeDouble("year_used", 0.0)
        set(value) {
            mmkv.encode("year_used", value)
        }
    var batteryStorage: Double
        get() = mmkv.decodeDouble("batter_storage", 0.0)
        set(value) {
            mmkv.encode("batter_storage", value)
        }
}
