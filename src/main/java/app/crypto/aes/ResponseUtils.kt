package app.crypto.aes

import okhttp3.Response
import okhttp3.ResponseBody

/** Reads an okhttp3 response into the request layer's result. */
object ResponseUtils {
    @JvmStatic
    fun readBody(body: ResponseBody?): String = body?.string() ?: ""

    @JvmStatic
    fun getHeaders(response: Response): Map<String, String> = response.headers.associate { it.first to it.second }
}
