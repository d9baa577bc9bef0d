/*
 * Builds a SchemaRoute from a URI, and separately tests whether a URI points to a JavaScript file
 * over HTTP. parseSchema parses the URI with MicroSchemaEntity.O00oo and reads the group id, card
 * id and query payload from the map returned by ooOO000oQoOQO. It turns the payload into a JSON
 * string, then builds RouteParams carrying host app info, wraps them in a BridgeCallback and
 * attaches everything to the route. It returns null when O00oo yields null or the card id is null
 * or empty.
 */
package app.sandbox.api

import android.net.Uri
import com.bytedance.bdp.bdpbase.util.MicroSchemaEntity
import java.net.URLDecoder
import org.json.JSONObject

object MicroSchemaParser {

    fun parseSchema(uri: Uri): SchemaRoute? {
        val schemaEntity = MicroSchemaEntity.O00oo(uri.toString()) ?: return null
        
        val groupId = schemaEntity.ooOO000oQoOQO()?.get("bdp_group_id") as? String
        val cardId = schemaEntity.ooOO000oQoOQO()?.get("bdp_card_id") as? String
        val schemaPath = schemaEntity.Q00OoQ0()
        val showMode = schemaEntity.QQooO0QQOQO0()?.name
        
        // The query arrives either as a map or as a URL-encoded JSON string; any other type, or
        // any failure while converting (a non-string key or malformed JSON), leaves "{}".
        var oneCardQuery = "{}"
        val query = schemaEntity.ooOO000oQoOQO()?.get("one_card_query")
        try {
            oneCardQuery = if (query is Map<*, *>) {
                 // Copy the map entries into a JSON object
                 val jsonObject = JSONObject()
                 for ((key, value) in query) {
                     jsonObject.put(key as String, value)
                 }
                 jsonObject.toString()
            } else if (query is String) {
                JSONObject(URLDecoder.decode(query)).toString()
            } else {
                "{}"
            }
        } catch (e: Exception) {
            oneCardQuery = "{}"
        }

        // 检查参数有效性
        if (cardId.isNullOrEmpty()) return null

        // A non-empty group id wins and marks the app as not a card app; e.g. group "g1" with card
        // "c1" routes to "g1" with isCardApp false.
        val routePath = if (groupId.isNullOrEmpty()) cardId else groupId
        val isCardApp = groupId.isNullOrEmpty()
        val callId = showMode

        val params = RouteParams(isCardApp, callId, schemaPath)
        val hostInfo = (BdpManager.getInst().get(HostInfoService::class.java) as HostInfoService).hostInfo()
        
        val appInfo = hostInfo as AppInfo
        params.setAppId(appInfo.appId)
        params.setAppType(appInfo.appType)

        val callback = BridgeCallback(params)
        // The callback stays enabled only when the show mode name is exactly "current"; a null
        // mode disables it.
        if (showMode != "current") {
             callback.isEnabled = false
        }

        val schemaRoute = SchemaRoute(routePath, cardId, callback)
        
        // 设置额外属性
        schemaRoute.oneCardQuery = oneCardQuery 
        schemaRoute.entity = schemaEntity

        return schemaRoute
    }

    /**
     * A null path makes the comparison with true fail, so the result is false.
     */
    fun isJsHttpUri(uri: Uri): Boolean {
        val scheme = uri.scheme
        return (scheme == "http" || scheme == "https") && uri.path?.endsWith(".js") == true
    }
}
