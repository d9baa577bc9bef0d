// Stands in for the mini-app open platform (OpenApiUrls, https://developer.miniapp.example): its authorize and
// desktop-app endpoints, the card server (card metas, the files of card groups, the cards' verify proxy) and the
// package CDN. A small HTTP server on loopback; the start and the tests start it on a free port and point the runtime
// at it through the system property "miniapp.base.url".
package server.miniapp

import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest

/**
 * GET /api/apps/authorize?appid=A[&aid=H]&session=S authorizes mini-app A for the host user of login session S:
 * the answer is the user's openid in A (the same for the same app and session, different across apps), and the
 * server keeps which apps each session authorized. An empty session is a user who is not logged in.
 *
 * PUT /files/<path> publishes a file (a developer's upload), GET /files/<path> serves it, gzipped for a client that
 * takes gzip. A card group G is published as files/onecard/G/config.json (its version and android.card_list) with its
 * templates beside it; GET /com/bytedance/bdp/app/onecard/provider/meta?card_id=C[&group_id=G] answers the card's meta
 * from that ({err_no, message, data}). POST /onecard/verify is the cards' verify proxy: it sends the wrapped request
 * of a published card ({source_url, source_method, source_headers, source_body in base64, group_id, card_id}) and
 * answers its body in base64; /echo answers a request with what it was sent.
 */
class OpenPlatformServer {
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val baseUrl: String get() = "http://${http.address.address.hostAddress}:${http.address.port}"
    /** session -> the apps it authorized */
    val authorized = HashMap<String, MutableSet<String>>()
    /** app id -> its desktop app (an APK): version_name, version_code, desktop_app_url, application_id */
    val desktopApps = HashMap<String, JSONObject>()

    /** path under /files -> bytes */
    val files = java.util.concurrent.ConcurrentHashMap<String, ByteArray>()

    fun start(): OpenPlatformServer {
        http.createContext("/files/") { exchange ->
            val path = exchange.requestURI.path.removePrefix("/files/")
            if (exchange.requestMethod == "PUT") {
                files[path] = exchange.requestBody.readBytes()
                reply(exchange, 201, byteArrayOf())
                return@createContext
            }
            val file = files[path] ?: return@createContext reply(exchange, 404, "not found".toByteArray())
            val gzip = exchange.requestHeaders.getFirst("Accept-Encoding").orEmpty().split(',').any { it.trim() == "gzip" }
            if (gzip) exchange.responseHeaders.add("Content-Encoding", "gzip")
            reply(exchange, 200, if (gzip) java.io.ByteArrayOutputStream().also { out -> java.util.zip.GZIPOutputStream(out).use { it.write(file) } }.toByteArray() else file)
        }
        http.createContext("/com/bytedance/bdp/app/onecard/provider/meta") { exchange ->
            val query = query(exchange)
            val cardId = query["card_id"].orEmpty()
            val group = cardGroups().entries.firstOrNull { (groupId, config) ->
                (query["group_id"] ?: groupId) == groupId && cards(config).contains(cardId)
            }
            val answer = if (group == null) JSONObject().put("err_no", 1).put("message", "card $cardId not found") else
                JSONObject().put("err_no", 0).put("message", "ok").put("data", JSONObject().put("group_id", group.key).put("card_id", cardId)
                    .put("version", group.value.optString("version")).put("group_url", "$baseUrl/files/onecard/${group.key}/")
                    .put("verify_url", "$baseUrl/onecard/verify").put("verify_state", "current"))
            reply(exchange, 200, answer.toString().toByteArray())
        }
        http.createContext("/onecard/verify") { exchange ->
            val wrapped = JSONObject(String(exchange.requestBody.readBytes()))
            val config = cardGroups()[wrapped.optString("group_id")]
            val answer = if (config == null || !cards(config).contains(wrapped.optString("card_id"))) {
                JSONObject().put("err_no", 2).put("message", "card not published")
            } else try {
                val source = java.net.URL(wrapped.getString("source_url")).openConnection() as java.net.HttpURLConnection
                source.requestMethod = wrapped.optString("source_method", "GET")
                wrapped.optJSONObject("source_headers")?.let { headers -> headers.keys().forEach { source.setRequestProperty(it, headers.optString(it)) } }
                wrapped.optString("source_body").takeIf { it.isNotEmpty() }?.let { body ->
                    source.doOutput = true
                    source.outputStream.use { it.write(java.util.Base64.getMimeDecoder().decode(body)) }
                }
                val status = source.responseCode
                if (status !in 200..299) JSONObject().put("err_no", 3).put("message", "source answered $status")
                else JSONObject().put("err_no", 0).put("message", "ok")
                    .put("data", java.util.Base64.getEncoder().encodeToString(source.inputStream.use { it.readBytes() }))
            } catch (e: java.io.IOException) {
                JSONObject().put("err_no", 3).put("message", "source request failed: $e")
            }
            reply(exchange, 200, answer.toString().toByteArray())
        }
        http.createContext("/echo") { exchange ->
            val answer = JSONObject().put("method", exchange.requestMethod).put("query", exchange.requestURI.rawQuery)
                .put("body", String(exchange.requestBody.readBytes()))
            reply(exchange, 200, answer.toString().toByteArray())
        }
        http.createContext("/api/apps/authorize") { exchange ->
            val query = query(exchange)
            val appId = query["appid"].orEmpty()
            val session = query["session"].orEmpty()
            val answer = when {
                appId.isEmpty() -> JSONObject().put("error", 1).put("message", "appid is required")
                session.isEmpty() -> JSONObject().put("error", 2).put("message", "not login")
                else -> synchronized(authorized) {
                    authorized.getOrPut(session) { HashSet() } += appId
                    JSONObject().put("error", 0).put("data", JSONObject().put("openid", openId(appId, session)))
                }
            }
            reply(exchange, 200, answer.toString().toByteArray())
        }
        // the verify proxy asks this server itself for a card's source, so requests are served side by side
        http.executor = java.util.concurrent.Executors.newCachedThreadPool { Thread(it, "open-platform").apply { isDaemon = true } }
        // GET /api/apps/desktop_app/get_desktop_app?app_id=A: A's desktop app, 40007 when A has none, 40001 without A
        http.createContext("/api/apps/desktop_app/get_desktop_app") { exchange ->
            val appId = query(exchange)["app_id"].orEmpty()
            val app = synchronized(desktopApps) { desktopApps[appId] }
            val answer = when {
                appId.isEmpty() -> JSONObject().put("errcode", 40001)
                app == null -> JSONObject().put("errcode", 40007)
                else -> JSONObject().put("errcode", 0).put("data", app)
            }
            reply(exchange, 200, answer.toString().toByteArray())
        }
        http.start()
        return this
    }

    /** The published card groups: id -> config.json. */
    private fun cardGroups(): Map<String, JSONObject> = files.filterKeys { it.startsWith("onecard/") && it.count { c -> c == '/' } == 2 && it.endsWith("/config.json") }
        .map { (path, data) -> path.split('/')[1] to JSONObject(String(data)) }.toMap()

    private fun cards(config: JSONObject): List<String> {
        val list = config.optJSONObject("android")?.optJSONArray("card_list") ?: return emptyList()
        return (0 until list.length()).map { list.getJSONObject(it).optString("card_id") }
    }

    private fun query(exchange: com.sun.net.httpserver.HttpExchange) = (exchange.requestURI.rawQuery ?: "").split('&').filter { '=' in it }
        .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun reply(exchange: com.sun.net.httpserver.HttpExchange, status: Int, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    companion object {
        /** The user's id in one app: a digest of the app and the login session. */
        fun openId(appId: String, session: String): String =
            MessageDigest.getInstance("SHA-256").digest("$appId|$session".toByteArray()).take(12).joinToString("") { "%02x".format(it) }
    }
}
