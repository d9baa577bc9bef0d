package app.ad.segment

import android.os.Build

/**
 * The ROM the phone runs, read once from the system properties: its UI name (miui, emui, coloros, funtouch, or
 * "other") and version. Sent to the server with each request and shown on the debug page.
 */
class DeviceRomInfo private constructor(val romName: String, val romVersion: String) {

    companion object {
        /** Each UI name with the system property that holds its version. */
        private val ROMS = listOf(
            "miui" to "ro.miui.ui.version.name",
            "emui" to "ro.build.version.emui",
            "coloros" to "ro.build.version.opporom",
            "funtouch" to "ro.vivo.os.build.display.id"
        )

        private val rom: DeviceRomInfo by lazy {
            ROMS.map { (name, key) -> DeviceRomInfo(name, systemProperty(key)) }
                .firstOrNull { it.romVersion.isNotEmpty() } ?: DeviceRomInfo("other", Build.DISPLAY ?: "")
        }

        @JvmStatic
        fun getInstance(): DeviceRomInfo = rom

        @JvmStatic
        fun isMiui(): Boolean = rom.romName == "miui"

        @JvmStatic
        fun isEmui(): Boolean = rom.romName == "emui"

        private fun systemProperty(key: String): String = try {
            Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
                .invoke(null, key) as String
        } catch (e: Exception) {
            ""
        }
    }
}
