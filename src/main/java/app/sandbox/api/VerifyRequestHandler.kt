/*
 * Sends HTTP tasks from the mini-app request layer to the network service, either unchanged or
 * wrapped as a JSON POST to a verify endpoint. addVerifyRequest picks the path. A missing entity
 * or an empty verify URL fails at once through the callback. An entity state of "current" or a
 * true is_verify header leads to wrapping; otherwise the task goes out as it is. sendRequest
 * records each task by taskId before the async call, and the response handler checks that record
 * before it delivers a result and then clears it. An "abort" in performOperate clears the record
 * early.
 */
package app.sandbox.api

import android.util.Base64
import app.log.Log2
import app.socket.event.callback.HttpRequestCallback
import com.bytedance.bdp.appbase.service.protocol.request.entity.RequestData
import com.bytedance.bdp.appbase.service.protocol.request.entity.RequestHeaders
import com.bytedance.bdp.appbase.service.protocol.request.entity.http.HttpRequestResult
import com.bytedance.bdp.appbase.service.protocol.request.entity.http.HttpRequestTask
import java.nio.charset.Charset
import org.json.JSONException
import org.json.JSONObject

/**
 * verifyEntity is read again on each addVerifyRequest call, so it can be set after construction;
 * while it is null, every call fails with a message and nothing is sent.
 */
class VerifyRequestHandler(context: AppContext, var verifyEntity: VerifyRequestEntity?) :
    RequestHandlerBase(context) {

    /**
     * Resolved on first use, so the network instance is not looked up until a request is actually
     * sent.
     */
    private val verifyService by lazy {
        NetworkApi.instance.appNetService2
    }
    private val bdpRequests = HashMap<Int, BdpRequestBuilder>()
    /**
     * Both maps are keyed by taskId; an entry in requestCallbacks is what marks a task as still
     * live, and a reused taskId replaces the earlier holder.
     */
    private val requestCallbacks = HashMap<Int, RequestTaskHolder>()

    private fun sendRequest(requestTask: HttpRequestTask, callback: HttpRequestCallback?) {
        val httpTaskHolder = RequestTaskHolder(requestTask, callback)
        // Registered before the async call, so a response that arrives at once still finds its
        // entry.
        requestCallbacks[requestTask.taskId] = httpTaskHolder

        val headers = mutableMapOf<String, String>()
        // Headers are flattened into a map, so when two headers share a name the later value wins.
        requestTask.header.headers.forEach {
            headers[it.name] = it.value
        }

        val httpRequestBuilder = BdpRequestBuilder()
            .method(requestTask.method)
            .url(requestTask.url)
            .headers(headers)


        httpRequestBuilder.data(requestTask.data?.toBytes())
        verifyService.requestAsync(
            context().applicationContext,
            httpRequestBuilder,
            object : ResponseCallback {
                override fun onResponse(response: HttpResponse) {
                    // An aborted task has no entry left, and its response is dropped.
                    if (!requestCallbacks.containsKey(requestTask.taskId)) return
                    val httpRequestResult = HttpRequestResult(requestTask.taskId)
                    var readError: Throwable? = null
                    // Only the exact type "text" reads a string body; any other value reads bytes,
                    // and a RuntimeException while reading turns the result into a failure that
                    // carries that exception.
                    if (requestTask.responseType == "text") {
                        httpRequestResult.data = RequestData(response.text())
                    } else {
                        try {
                            httpRequestResult.data = RequestData(response.bytes())
                        } catch (e: RuntimeException) {
                            readError = e
                        }
                    }
                    httpRequestResult.statusCode = response.statusCode
                    // Success needs both the transport's own success flag and a body read without
                    // error.
                    httpRequestResult.success = response.isSuccess && readError == null
                    httpRequestResult.header = RequestHeaders(response.headers)
                    httpRequestResult.responseType = requestTask.responseType
                    // A body read error takes precedence over the response's own failure cause.
                    httpRequestResult.failThrowable = readError ?: response.failThrowable
                    callback?.onResult(httpRequestResult)
                    // Cleanup follows delivery, so a second response for the same taskId fails the
                    // entry check at the top and is dropped.
                    bdpRequests.remove(requestTask.taskId)
                    requestCallbacks.remove(requestTask.taskId)
                }

            })
    }


    override fun onResponseHeaders(
        httpRequestTask: HttpRequestTask,
        resultHeader: MutableMap<String, String>,
    ) {
        //do nothing
    }

    /**
     * Only the asynchronous path through addVerifyRequest is served; a synchronous call always
     * throws.
     */
    override fun performRequest(requestTask: HttpRequestTask): HttpRequestResult {
        throw IllegalAccessException("not support")
    }

    override fun addVerifyRequest(requestTask: HttpRequestTask, callback: HttpRequestCallback?) {
        val entity = verifyEntity
        if (entity == null) {
            val httpRequestResult = HttpRequestResult(requestTask.taskId)
            httpRequestResult.success = false
            httpRequestResult.message = "VerifyRequestEntity is empty, check meta template provider"
            callback?.onResult(httpRequestResult)
            return
        }

        // Kotlin's toBoolean ignores case, so a value of "True" forces verification while "yes" or
        // "1" does not.
        var requireVerify = false
        requestTask.header.headers.forEach {
            if (it.name == "is_verify") {
                if (it.value.toBoolean()) {
                    requireVerify = true
                }
            }
        }

        // Either condition is enough; an entity in state "current" verifies every request whatever
        // its headers say.
        if (entity.state == "current" || requireVerify) {
            val verifyUrl = requestTask.url
            // The check is on entity.verifyUrl, the endpoint the wrapped request goes to.
            if (entity.verifyUrl.isNullOrEmpty()) {
                val httpRequestResult = HttpRequestResult(requestTask.taskId)
                httpRequestResult.success = false
                httpRequestResult.message = "verify url is empty"
                callback?.onResult(httpRequestResult)
                return
            }
            // The start time and the original task are passed into VerifyRequestCallback, which
            // receives the verify response.
            val start = System.currentTimeMillis()
            VerifyReporter.INSTANCE.reportVerifyReqStart(entity.groupId, entity.cardId, entity.verifyUrl ?: "", verifyUrl)
            // Raw bytes win over string data; string data is first encoded with the platform
            // default charset, and Base64.DEFAULT output carries line breaks that remain in
            // source_body.
            val bufferUTF8Body = requestTask.data?.bytes
            val stringUTF8Body = requestTask.data?.stringData
            val base64BodyRaw = run {
                if (bufferUTF8Body != null) {
                    Log2.error("OneCardApp", "addVerifyRequest: source raw buffer is $bufferUTF8Body")
                    Base64.encode(bufferUTF8Body, Base64.DEFAULT)
                } else if (stringUTF8Body != null) {
                    Log2.error("OneCardApp", "addVerifyRequest: source raw data is $stringUTF8Body")
                    Base64.encode(stringUTF8Body.toByteArray(Charset.defaultCharset()), Base64.DEFAULT)
                } else {
                    Log2.error("OneCardApp", "addVerifyRequest: origin body is null")
                    null
                }
            }

            val requestHeader = JSONObject()

            // A failure here is only logged, and the wrapper is still sent with the headers copied
            // up to that point.
            try {
                requestTask.header.headers.forEach {
                    requestHeader.put(it.name, it.value)
                }
            } catch (e: JSONException) {
                Log2.log("OneCardApp", "build verify header fail due to json error: $e")
            } catch (e: Exception) {
                Log2.log("OneCardApp", "build verify header fail due to  error: $e")
            }

            val verifyData = JSONObject()

            // On any failure the partly filled object is still sent, so later fields such as
            // group_id may be missing.
            try {
                verifyData.put("source_url", requestTask.url)
                verifyData.put("source_method", requestTask.method)
                verifyData.put("source_headers", requestHeader)
                if (base64BodyRaw != null) {
                    base64BodyRaw.let { String(it) }.also { verifyData.put("source_body", it) }
                }
                verifyData.put("group_id", entity.groupId)
                verifyData.put("card_id", entity.cardId)
            } catch (e: JSONException) {
                Log2.log("OneCardApp", "build verify data fail due to json error: $e")
            } catch (e: Exception) {
                Log2.log("OneCardApp", "build verify data fail due to error: $e")
            }

            val verifyRequestHeader = JSONObject()
            verifyRequestHeader.put("Content-Type", "application/json")

            // The original request is wrapped into a POST to the entity's verify endpoint
            val verifyRequestTask = HttpRequestTask(
                requestTask.taskId, entity.verifyUrl ?: "", "POST",
                "text", RequestHeaders(verifyRequestHeader),
                RequestData(verifyData.toString(), null), requestTask.extraParam
            )
            // The wrapper keeps the original taskId, so an abort by that id reaches the wrapped
            // request.
            sendRequest(verifyRequestTask, VerifyRequestCallback(callback, entity, requestTask, start))
        } else {
            // Tasks that need no verification keep their own response type, and their result goes
            // straight to the caller's callback.
            sendRequest(requestTask, callback)
        }
    }

    override fun performOperate(i: Int, operateType: String) {
        // Only "abort" is handled; any other operate type does nothing.
        if (operateType == "abort") {
            val req = bdpRequests[i]
            bdpRequests.remove(i)
            val innerHolder = requestCallbacks[i]
            // The holder's extraInfo is called with the task before the entry is dropped; once it
            // is dropped, onResponse discards the pending response.
            innerHolder?.extraInfo?.onRequest(innerHolder.task)
            requestCallbacks.remove(i)
        }
    }
}
