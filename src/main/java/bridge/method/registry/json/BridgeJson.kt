package bridge.method.registry.json

import bridge.method.registry.BridgeArray
import bridge.method.registry.BridgeParams
import org.json.JSONArray
import org.json.JSONObject

/** A call's params back as JSON, for the methods that read them that way. */
object BridgeJson {
    @JvmStatic
    fun toJsonObject(params: BridgeParams): JSONObject = JSONObject(params.toMap())

    @JvmStatic
    fun toJsonArray(array: BridgeArray): JSONArray = JSONArray(array.toList())
}
