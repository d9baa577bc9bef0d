package app.sandbox.api

import org.json.JSONObject

/**
 * The facts of a mini-app a context serves, with the extra data it was opened with; a context without them answers
 * that they are not available.
 */
open class AppInfo2 {
    open val isAvailable: Boolean = true
    open val extraData: JSONObject? = null
}
