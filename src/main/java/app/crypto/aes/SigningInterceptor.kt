/*
 * Signs outgoing requests by hashing the x-tt-alvenix headers, the query and the body with
 * SHA-256. It hashes those three digests again with a fresh random AES key and adds the result as
 * the x-tt-alvenix-sign header. One key generator is shared by all instances, and each call draws
 * a new key.
 */
package app.crypto.aes

import android.os.Build
import androidx.annotation.RequiresApi
import okhttp3.Request
import java.io.IOException
import javax.crypto.KeyGenerator

class SigningInterceptor : RequestInterceptor2 {
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    companion object {
        /**
         * Initialised once for 256 bits, so each generated key encodes to 32 bytes.
         */
        private val keyGenerator: KeyGenerator = KeyGenerator.getInstance("AES").apply { init(256) }
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    @Throws(IOException::class)
    override fun intercept(request: Request): Request {
        val urlBuilder = request.url.newBuilder()

        //遍历参数 params 到 urlBuilder
        request.url.queryParameterNames.forEach { key ->
            val value = request.url.queryParameterValues(key).firstOrNull()
            // setQueryParameter replaces every value for the name, so ?a=1&a=2 becomes ?a=1, and a
            // name with no value gets an empty string.
            urlBuilder.setQueryParameter(key, value ?: "")
        }

        val newUrl = urlBuilder.build()

        //生成32字节的key
        val key = keyGenerator.generateKey()
        val keyBytes = key.encoded
        //key转换为16进制字符串
        val keyHexString = keyBytes.toHex()

        //生成 sign
        //首先是获取所有以x-tt-luckycat开头的 header 并排序
        val xttAlvenixHeaders = request.headers.names().filter { it.startsWith("x-tt-alvenix") }
        val xttAlvenixHeadersKey = xttAlvenixHeaders.sorted()
        //拼接成字符串
        val xttAlvenixHeadersString = xttAlvenixHeadersKey.joinToString("&") { key ->
            "$key=" + request.header(key)
        }
        //计算sha256得到hx1
        val hx1 = sha256(xttAlvenixHeadersString)
        val hx1Hex = hx1.toHex()

        //从新的 url 获取其所有 query
        val querys = newUrl.queryParameterNames.sorted()
        //拼接成字符串
        val queryString = querys.joinToString("&") { key ->
            "$key=" + request.url.queryParameter(key)
        }
        //计算sha256得到hx2
        val hx2 = sha256(queryString)
        val hx2Hex = hx2.toHex()

        //body
        var body = ""
        // Only this body type is hashed; any other body, or none, hashes the empty string.
        if (request.body is ByteArrayRequestBody) {
            val mRequestBody = request.body as ByteArrayRequestBody
            mRequestBody.content?.let { body = it.toString(Charsets.UTF_8) }
        }
        val hx3 = sha256(body)
        val hx3Hex = hx3.toHex()
        // 装配成map
        val byteMap = mutableMapOf<String, String>()
        byteMap["h"] = hx1Hex
        byteMap["q"] = hx2Hex
        byteMap["b"] = hx3Hex
        // 把map转换为字符串 排序
        val byteMapKeys = byteMap.keys.sorted()
        // The sorted keys give the fixed order b, h, q, as in "b=<hx3>&h=<hx1>&q=<hx2>".
        val byteMapString = byteMapKeys.joinToString("&") { key ->
            "$key=" + byteMap[key]
        }
        // 拼接 key 计算sha256得到hx4
        val hx4 = sha256(byteMapString + keyHexString)
        val hx4Hex = hx4.toHex()

        //拼接 hash = "1"+ key.substringback(32) + signKey +key.substringFront(32)
        val hash = "1" + keyHexString.substring(32, 64) + hx4Hex + keyHexString.substring(0, 32)

        // addHeader appends rather than replaces, and the rebuilt URL replaces the old one.
        return request.newBuilder().addHeader("x-tt-alvenix-sign", hash).url(newUrl).build()
    }
}
