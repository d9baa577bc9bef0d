package app.sandbox.api

import org.json.JSONObject

/**
 * The meta of a mini-app version as the runtime has it: the app, its version (a version code) and its packages; a
 * card context has none and says its extra data is not available.
 */
open class AppInfo2(private val appId: String? = null, private val version: String? = null, private val packages: PkgConfig? = null) {
    open val isAvailable: Boolean = true
    open val extraData: JSONObject? = null

    fun getAppId() = appId

    fun getVersion() = version

    fun getVersionCode() = version?.toLongOrNull() ?: 0L

    /** The id and key packages are kept under: the app, then its version. */
    fun getPkgId() = appId

    fun getPkgKey() = version

    fun getPackageInfo2() = packages

    override fun toString() = "{appId: $appId, version: $version}"
}
