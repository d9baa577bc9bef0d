package app.http.logging

import android.util.Log
import com.ihsanbal.logging.Level
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject

/**
 * Writes each request and response to the Android log at the set priority and tags; how much
 * depends on the Level (NONE writes nothing, BASIC the lines, HEADERS also the headers, BODY also
 * the request body).
 */
class HttpLogInterceptor private constructor(
    private val level: Level,
    private val priority: Int,
    private val requestTag: String,
    private val responseTag: String,
    private val indent: Int
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (level == Level.NONE) return chain.proceed(request)
        val out = StringBuilder("${request.method} ${request.url}")
        if (level >= Level.HEADERS) out.append('\n').append(request.headers)
        if (level == Level.BODY) request.body?.let { body ->
            val buffer = okio.Buffer()
            body.writeTo(buffer)
            val text = buffer.readUtf8()
            out.append('\n').append(if (indent > 0) runCatching { JSONObject(text).toString(indent) }.getOrDefault(text) else text)
        }
        Log.println(priority, requestTag, out.toString())
        val start = System.nanoTime()
        val response = chain.proceed(request)
        val ms = (System.nanoTime() - start) / 1_000_000
        Log.println(priority, responseTag, "${response.code} ${request.url} (${ms}ms)" +
            if (level >= Level.HEADERS) "\n" + response.headers else "")
        return response
    }

    class Builder {
        private var level = Level.BASIC
        private var priority = Log.INFO
        private var requestTag = "Request"
        private var responseTag = "Response"
        private var indent = 0

        fun setLevel(level: Level) = apply { this.level = level }
        fun setLogPriority(priority: Int) = apply { this.priority = priority }
        fun setRequestTag(tag: String) = apply { requestTag = tag }
        fun setResponseTag(tag: String) = apply { responseTag = tag }
        fun setTag(tag: String) = setRequestTag(tag)
        /** Indents a JSON request body by [indent] spaces a level (0 writes it as sent). */
        fun setPrettyPrintIndent(indent: Int) = apply { this.indent = indent }
        fun build() = HttpLogInterceptor(level, priority, requestTag, responseTag, indent)
    }
}
