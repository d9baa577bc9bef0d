package sdk.bridge.core.registry.event

import android.webkit.WebView
import bridge.method.registry.BridgeParams
import com.bytedance.ies.xbridge.XBridgeMethod

/** A page's subscription to an event: its container, since when, and how events reach it. */
class ContainerEvent(
    val containerID: String,
    val timestamp: Long,
    val delegate: XBridgeMethod.EventDelegate?,
    val webView: WebView?
)

/** An event a page publishes to the subscribers of its name. */
class LightEvent(val eventName: String, val timestamp: Long, val params: BridgeParams?)
