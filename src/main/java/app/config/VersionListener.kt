package app.config

/**
 * AppVersion's listener under its top-level name; the out-of-app windows call its hooks, which
 * keep the interface's defaults.
 */
object VersionListener : AppVersion.VersionListener {
    override fun onVersionChanged(oldVersion: Int, oldVersionName: String) {
    }
}
