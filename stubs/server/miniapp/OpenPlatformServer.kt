// Stands in for the mini-app open platform's authorize and desktop-app endpoints (OpenApiUrls,
// https://developer.miniapp.example):
// a small HTTP server on loopback. The start and the tests start it on a free port and point the runtime at it
// through the system property "miniapp.base.url".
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
 */
class OpenPlatformServer {
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val baseUrl: String get() = "http://${http.address.address.hostAddress}:${http.address.port}"
    /** session -> the apps it authorized */
    val authorized = HashMap<String, MutableSet<String>>()
    /** app id -> its desktop app (an APK): version_name, version_code, desktop_app_url, application_id */
    val desktopApps = HashMap<String, JSONObject>()

    fun start(): OpenPlatformServer {
        http.createContext("/api/apps/authorize") { exchange ->
            val query = (exchange.requestURI.rawQuery ?: "").split('&').filter { '=' in it }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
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
            val body = answer.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // GET /api/apps/desktop_app/get_desktop_app?app_id=A: A's desktop app, 40007 when A has none, 40001 without A
        http.createContext("/api/apps/desktop_app/get_desktop_app") { exchange ->
            val appId = (exchange.requestURI.rawQuery ?: "").split('&').firstOrNull { it.startsWith("app_id=") }
                ?.let { URLDecoder.decode(it.substringAfter('='), "UTF-8") }.orEmpty()
            val app = synchronized(desktopApps) { desktopApps[appId] }
            val answer = when {
                appId.isEmpty() -> JSONObject().put("errcode", 40001)
                app == null -> JSONObject().put("errcode", 40007)
                else -> JSONObject().put("errcode", 0).put("data", app)
            }
            val body = answer.toString().toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        http.start()
        return this
    }

    companion object {
        /** The user's id in one app: a digest of the app and the login session. */
        fun openId(appId: String, session: String): String =
            MessageDigest.getInstance("SHA-256").digest("$appId|$session".toByteArray()).take(12).joinToString("") { "%02x".format(it) }
    }
}
