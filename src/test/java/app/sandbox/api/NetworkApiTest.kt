package app.sandbox.api

import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.MiniAppHost
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import java.net.InetSocketAddress

/** The network APIs through the dispatch, against a server on this machine. */
@RunWith(AppTestRunner::class)
class NetworkApiTest {
    private val host = MiniAppHost.Host()
    private val received = mutableListOf<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            received += exchange.requestMethod + " " + exchange.requestURI + " " + exchange.requestBody.readBytes().decodeToString()
            val body = if (exchange.requestURI.path == "/missing") ByteArray(0) else """{"hello":"mini"}""".toByteArray()
            exchange.sendResponseHeaders(if (body.isEmpty()) 404 else 200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}"

    @After
    fun stop() = server.stop(0)

    private fun answer(api: String, params: String): List<String> {
        return host.call(api, params).ifEmpty { host.idle() } // the response comes on OkHttp's thread
    }

    @Test
    fun requestsAndReportsGoToTheServer() {
        assertEquals(listOf("""{"result":"{\"hello\":\"mini\"}","errMsg":"request:ok"}"""), answer("request", """{"url":"$base/data"}"""))
        assertEquals(listOf("""{"errMsg":"request:fail request fail","errNo":21101}"""), answer("request", """{"url":"$base/missing"}"""))
        assertEquals(listOf("""{"errMsg":"sentryReport:ok"}"""), answer("sentryReport", """{"url":"$base/report","data":{"level":"error"}}"""))
        assertEquals("""POST /report {"level":"error"}""", received.last())
        assertEquals(listOf("""{"errMsg":"getUserCloudStorage:fail no cloud storage server","errNo":21101}"""),
            host.call("getUserCloudStorage", """{"keyList":["score"]}"""))
    }
}
