package lynx.bridge.impl

import android.app.Activity
import android.content.Context
import android.net.Uri
import org.json.JSONObject

/**
 * The host's bridge of a card's page: calls of the host's own methods, URIs the page opens and events it sends.
 */
interface JsBridge {
    fun invokeMethod(activity: Activity?, method: String, args: JSONObject?, callback: ContainerConfig)

    fun openUri(context: Context, uri: Uri, callback: UriCallback)

    fun sendEvent(eventName: String, eventData: JSONObject)

    /** The answer of a host method. */
    interface ContainerConfig {
        fun onResult(result: JSONObject?)
    }

    /** Whether a URI was opened. */
    interface UriCallback {
        fun onResult(opened: Boolean)
    }
}
