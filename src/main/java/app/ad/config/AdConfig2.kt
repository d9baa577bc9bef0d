/*
 * Stores ad settings (a roll position, an enabled flag, a count and one config string per ad
 * placement) as key-value pairs in the inherited mmkv store. All access goes through a single
 * shared instance. Each setter returns the Boolean result of its encode call.
 */
package app.ad.config

import app.config.BaseConfig

class AdConfig2 : BaseConfig("ad_config") {
    private val rollPositionKey = "roll_position"
    fun getRollPosition(): Int {
        return mmkv.decodeInt(rollPositionKey)
    }

    fun setRollPosition(count: Int): Boolean {
        return mmkv.encode(rollPositionKey, count)
    }

    private val enabledKey = "ici"

    fun isEnabled(): Boolean {
        // A flag that was never written reads as false.
        return mmkv.decodeBool(enabledKey, false)
    }

    fun setEnabled(count: Boolean): Boolean {
        return mmkv.encode(enabledKey, count)
    }

    private val configSuffix = "_config"

    /**
     * The key is the placement plus "_config", so placement "splash" reads "splash_config"; a
     * missing key falls back to the empty string.
     */
    fun getPlacementConfig(adPlacement: String): String? {
        return mmkv.decodeString(adPlacement + configSuffix, "")
    }

    fun setPlacementConfig(adPlacement: String, config: String): Boolean {
        return mmkv.encode(adPlacement + configSuffix, config)
    }
    private val countKey = "aci"

    fun getCount(): Int {
        return mmkv.decodeInt(countKey)
    }

    fun setCount(count: Int): Boolean {
        return mmkv.encode(countKey, count)
    }

    companion object {
        /**
         * SYNCHRONIZED mode builds exactly one AdConfig2, even when several threads call
         * getInstance at the same moment.
         */
        private val instance: Lazy<AdConfig2> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdConfig2() }

        fun getInstance(): AdConfig2 {
            return instance.value
        }
    }
}
