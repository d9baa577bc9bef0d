/*
 * Implements JsBridge by forwarding each call unchanged to a JsBridge fetched from the service
 * manager, adding no behaviour of its own.
 */
package lynx.bridge.impl

import android.app.Activity
import android.content.Context
import android.net.Uri
import app.sandbox.api.BdpManager as ServiceManager
import lynx.bridge.impl.JsBridge.ContainerConfig
import lynx.bridge.impl.JsBridge.UriCallback
import org.json.JSONObject

open class DelegatingJsBridge : JsBridge {

    /**
     * The service lookup runs on the first access to bridgeImpl and is then cached, so
     * constructing this class does no lookup; the default lazy mode synchronizes that first
     * access.
     */
    private val implLazy = lazy { ServiceManager.getInstance().getService(JsBridge::class.java) }

    val bridgeImpl: JsBridge by implLazy

    override fun invokeMethod(
        activity: Activity?,
        method: String,
        args: JSONObject?,
        callback: ContainerConfig
    ) {
        bridgeImpl.invokeMethod(activity, method, args, callback)
    }

    override fun openUri(context: Context, uri: Uri, callback: UriCallback) {
        bridgeImpl.openUri(context, uri, callback)
    }

    override fun sendEvent(eventName: String, eventData: JSONObject) {
        bridgeImpl.sendEvent(eventName, eventData)
    }

}
