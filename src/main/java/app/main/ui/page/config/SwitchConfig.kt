package app.main.ui.page.config

import app.config.BaseConfig

/**
 * Home-page switches: videos needed before the lottery (0 = no lottery), and the five-red and
 * new-user red-packet modes (0 = off). Each reads 0 until written.
 */
object SwitchConfig : BaseConfig("switch_config") {
    var lotteryNeedCount: Int
        get() = mmkv.decodeInt("lottery_need_count", 0)
        set(value) {
            mmkv.encode("lottery_need_count", value)
        }

    var fiveRedMode: Int
        get() = mmkv.decodeInt("five_red_mode", 0)
        set(value) {
            mmkv.encode("five_red_mode", value)
        }

    var newUserRedMode: Int
        get() = mmkv.decodeInt("new_user_red_mode", 0)
        set(value) {
            mmkv.encode("new_user_red_mode", value)
        }
}
