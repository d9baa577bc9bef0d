/*
 * Sends HTTP request tasks through an asynchronous network service and reports each response back
 * as an HttpRequestResult. request() stores the task's holder and built request under its taskId,
 * then sends it. The response callback checks that entry, builds the result, reports it and clears
 * both maps. Aborting removes the entries first, so a late response is dropped; synchronous
 * sending is refused.
 */
package app.sandbox.api

import app.socket.event.callback.HttpRequestCallback
import com.bytedance.bdp.appbase.service.protocol.request.entity.RequestData
import com.bytedance.bdp.appbase.service.protocol.request.entity.RequestHeaders
import com.bytedance.bdp.appbase.service.protocol.request.entity.http.HttpRequestResult
import com.bytedance.bdp.appbase.service.protocol.request.entity.http.HttpRequestTask

class HttpRequestBridge(runContext: AppContext) : BaseRequestBridge(runContext) {

    
    /**
     * The service is fetched on the first request, not when the bridge is built.
     */
    private val serviceLazy :Lazy<AppNetService> = lazy { NetworkApi.instance.appNetService2 }


    /**
     * Both maps are keyed by taskId, so a second task with the same id replaces the first one's
     * entries.
     */
    private val pendingRequests = HashMap<Int, BdpRequestBuilder>()
    private val requestCallbacks = HashMap<Int, RequestTaskHolder>()
    override fun request(requestTask: HttpRequestTask, callback: HttpRequestCallback?) {
        val holder = RequestTaskHolder(requestTask, callback)
        requestCallbacks[requestTask.taskId] = holder

        val headers: MutableMap<String, String> = mutableMapOf()

        requestTask.header.headers.forEach { headers[it.name] = it.value }

        val builder = BdpRequestBuilder()
            .method(requestTask.method)
            .url(requestTask.url)
            .headers(headers)
        // A task with null data gets a null body.
        builder.body(requestTask.data?.toBytes())

        pendingRequests[requestTask.taskId] = builder

        serviceLazy.value.requestAsync(runContext.context,builder,object : ResponseCallback {

            override fun onResponse(response: HttpResponse) {
                // An aborted task has no entry left, and its response is dropped.
                if (!requestCallbacks.containsKey(requestTask.taskId)) return
                val result = HttpRequestResult(requestTask.taskId)
                var readError: Throwable? = null
                // Only "text" reads the body as text; any other responseType, null included, reads
                // bytes.
                if (requestTask.responseType == "text") {
                    result.data = RequestData(response.text)
                } else {
                    try {
                        result.data =
                            RequestData(response.bytes)
                    } catch (e: RuntimeException) {
                        // body not readable as bytes: the result goes out as a failure
                        readError = e
                    }
                }
                result.statusCode = response.statusCode
                result.success = response.success
                result.header = RequestHeaders(response.headers)
                result.responseType = requestTask.responseType
                result.failThrowable = response.failThrowable
                // A failed byte read marks the result failed and replaces the response's own
                // failThrowable, even on a successful status.
                if (readError != null) {
                    result.success = false
                    result.failThrowable = readError
                }
                // With a null callback the result is dropped, but both entries are still removed.
                callback?.onResult(result)
                pendingRequests.remove(requestTask.taskId)
                requestCallbacks.remove(requestTask.taskId)
            }

        })
    }

    override fun sendSync(requestTask: HttpRequestTask): HttpRequestResult {
        // Every call throws, so callers must use request().
        throw RuntimeException("not support")
    }

    override fun operate(taskId: Int, operateType: String) {
        // Only "abort" has an effect; other operate types are ignored.
        when (operateType) {
            "abort" -> {
                val request = pendingRequests[taskId]
                pendingRequests.remove(taskId)
                // If the task is still registered and its holder has extraInfo set, the task is
                // passed to it before the entry is removed.
                requestCallbacks[taskId]?.let {
                    it.extraInfo?.onRequest(it.task)
                }
                requestCallbacks.remove(taskId)
            }
        }
    }

    override fun onResponseHeaders(httpRequestTask: HttpRequestTask, resultHeader: Map<String, String>) {}
}
