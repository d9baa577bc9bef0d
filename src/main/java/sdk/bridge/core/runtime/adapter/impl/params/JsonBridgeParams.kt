package sdk.bridge.core.runtime.adapter.impl.params

import bridge.method.registry.BridgeArray
import bridge.method.registry.BridgeKeyIterator
import bridge.method.registry.BridgeParams
import bridge.method.registry.BridgeValue
import com.bytedance.ies.xbridge.h
import org.json.JSONArray
import org.json.JSONObject

/** A call's params as the page sent them (JSON). A missing value reads as "", 0, false or null. */
class JsonBridgeParams(private val json: JSONObject) : BridgeParams {
    override fun hasKey(key: String) = json.has(key)
    override fun getType(key: String) = typeOf(json.opt(key))
    override fun get(key: String): BridgeValue = JsonBridgeValue(json.opt(key))
    override fun getString(key: String): String = json.optString(key)
    override fun getInt(key: String) = json.optInt(key)
    override fun getDouble(key: String) = json.optDouble(key, 0.0)
    override fun getBoolean(key: String) = json.optBoolean(key)
    override fun getMap(key: String): BridgeParams? = json.optJSONObject(key)?.let { JsonBridgeParams(it) }
    override fun getArray(key: String): BridgeArray? = json.optJSONArray(key)?.let { JsonBridgeArray(it) }
    override fun keys(): BridgeKeyIterator = object : BridgeKeyIterator {
        private val keys = json.keys()
        override fun hasNextKey() = keys.hasNext()
        override fun nextKey(): String = keys.next()
    }
    override fun toMap(): MutableMap<String, Any?> = json.keys().asSequence().associateWithTo(LinkedHashMap()) { plain(json.opt(it)) }
    override fun toString() = json.toString()
}

class JsonBridgeArray(private val array: JSONArray) : BridgeArray {
    override fun getType(index: Int) = typeOf(array.opt(index))
    override fun getString(index: Int): String = array.optString(index)
    override fun getInt(index: Int) = array.optInt(index)
    override fun getDouble(index: Int) = array.optDouble(index, 0.0)
    override fun getBoolean(index: Int) = array.optBoolean(index)
    override fun getMap(index: Int): BridgeParams? = array.optJSONObject(index)?.let { JsonBridgeParams(it) }
    override fun getArray(index: Int): BridgeArray? = array.optJSONArray(index)?.let { JsonBridgeArray(it) }
    override fun toList(): MutableList<Any?> = (0 until array.length()).mapTo(ArrayList()) { plain(array.opt(it)) }
    override fun toString() = array.toString()
}

class JsonBridgeValue(private val value: Any?) : BridgeValue {
    override fun getType() = typeOf(value)
    override fun asString() = value as? String ?: ""
    override fun asInt() = (value as? Number)?.toInt() ?: 0
    override fun asDouble() = (value as? Number)?.toDouble() ?: 0.0
    override fun asMap(): BridgeParams? = (value as? JSONObject)?.let { JsonBridgeParams(it) }
}

private fun typeOf(value: Any?) = when (value) {
    null, JSONObject.NULL -> h.Null
    is Boolean -> h.Boolean
    is Int, is Long -> h.Int
    is Number -> h.Number
    is String -> h.String
    is JSONObject -> h.Map
    is JSONArray -> h.Array
    else -> h.Null
}

/** JSON values as plain Java ones: objects become maps, arrays lists. */
private fun plain(value: Any?): Any? = when (value) {
    is JSONObject -> JsonBridgeParams(value).toMap()
    is JSONArray -> JsonBridgeArray(value).toList()
    JSONObject.NULL -> null
    else -> value
}
