/*
 * Stores a single pure-mode flag that reads false until it is set.
 */
package app.config

object PureModeConfig2 : BaseConfig("pure_mode") {

    var isActive: Boolean
        get() = mmkv.decodeBool("active")
        set(value) {
            mmkv.encode("active", value)
        }

}
