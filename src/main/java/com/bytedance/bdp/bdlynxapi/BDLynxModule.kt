/*
 * Bridges calls from Lynx JavaScript into a sandbox API handler and carries the answers back.
 * Construction binds the supplied BDLynxApiContext to the Lynx context. On the first invoke, the
 * handler is fetched from that context's BaseHandlerProvider and a ResultKt listener is registered
 * on the provider. Each invoke wraps the call in an ApiInvokeInfo that names mLynxApiRuntime as
 * its runtime, AsyncApiDispatcher for background work and ApiCallbackWrapper for the JavaScript
 * callback, then returns a string at once.
 */
package com.bytedance.bdp.bdlynxapi

import app.sandbox.api.ApiInvokeInfo.ResultCallback as ApiCallback
import app.sandbox.api.SandboxAppApiRuntime
import com.bytedance.bdp.ApiParams
import app.sandbox.api.AsyncDispatcher
import app.sandbox.api.BaseHandlerProvider
import app.sandbox.api.TaskScheduler
import app.sandbox.api.BdpManager
import app.sandbox.api.ApiInvokeInfo
import app.sandbox.api.ApiInvokeResult
import app.sandbox.api.ApiError as ApiResult
import app.sandbox.api.AppContext
import lynx.bridge.impl.LynxBridgeModule as BDLynxApiContext
import app.log.Log2
import com.lynx.jsbridge.LynxContextModule
import com.lynx.jsbridge.LynxMethod
import com.lynx.react.bridge.Callback
import com.lynx.react.bridge.ReadableMap
import com.lynx.tasm.behavior.k

class BDLynxModule(lynxContext: k, param: Any) : LynxContextModule(lynxContext) {
    companion object {
        const val NAME = "BDLynxModule"
        const val TAG = NAME
        const val EMPTY = ""
    }
    val lynxContext = lynxContext
    var param = param
    /**
     * param must be a BDLynxApiContext, since the cast throws otherwise; the Lynx context is
     * written into it before it is kept.
     */
    val bdLynxApiContext = param.apply {
        (this as BDLynxApiContext).lynxContext = lynxContext
    } as BDLynxApiContext
    /**
     * Lazy, so the provider lookup and listener registration happen once, on the first invoke, not
     * in the constructor.
     */
    private val mApiRuntime by lazy {
        bdLynxApiContext.getService(BaseHandlerProvider::class.java).let { provider ->
            provider.apiHandler.apply {
                provider.addListener(ResultKt(this@BDLynxModule, this))
            }
        }
    }
    private val mLynxApiRuntime = object : SandboxAppApiRuntime {
        override fun getAppContext(): AppContext {
            return bdLynxApiContext
        }

        // Forwards the API to the Lynx side as a two-element list of name and params string, and
        // always reports ASYNC with no result of its own.
        override fun handleApiInvoke(apiInvokeInfo: ApiInvokeInfo): ApiInvokeResult {
            val param = ArrayList<String>()
            param.add(apiInvokeInfo.apiName)
            param.add(apiInvokeInfo.params.toString())
            bdLynxApiContext.invokeLynxMethod(params = param)
            return ApiInvokeResult.ASYNC
        }
    }

    constructor(lynxContext: k) : this(lynxContext, BDLynxApiContext())

    @LynxMethod
    fun invoke(apiName: String, params: ReadableMap?, callback: Callback?): String {
        Log2.debug(TAG, "invoke apiName: $apiName, params: $params")
        // Instance ApiInvokeInfo.
        val apiParam = ApiParams(params)
        val invokeInfo = ApiInvokeInfo.create(mLynxApiRuntime, apiName, apiParam)
            .dispatch(AsyncApiDispatcher(), ApiCallbackWrapper(callback)).async(false)
            .build()

        // When the result is async, a non-null inner result is returned as its string form. A null
        // one returns EMPTY and leaves the reply to ApiCallbackWrapper.
        val invokeResult: ApiInvokeResult = mApiRuntime.handle(invokeInfo)
        if (invokeResult.isAsync) {
            val result = invokeResult.result

            return if (result == null) {
                Log2.error(TAG, "ApiService handle asyncEvent:", apiName)
                EMPTY
            } else {
                Log2.error(TAG, "ApiService handle syncEvent:", apiName, "result:", result.data.toString())
                result.toString()
            }
        } else {
            // Any non-async outcome is answered as an unknown API: a fail result for apiName with
            // code 0, serialized to JSON.
            Log2.log(TAG, "no exist api apiName: $apiName, params: $params")
            val errorResult: ApiResult = ApiResult.Error.AnalyticsHelper.fail(apiName, "no exist api", 0)
            return errorResult.toJson().toString()
        }
    }

    class ApiCallbackWrapper(callback: Callback?) : ApiCallback {
        val callback = callback
        override fun onResult(apiCallbackData: ApiResult) {
            Log2.error(TAG, "ApiService handle asyncEvent result:",
                apiCallbackData.data.toString())
            // A null callback drops the result; otherwise JavaScript receives the result's string
            // form.
            callback?.invoke(apiCallbackData.toString())
        }
    }

    class AsyncApiDispatcher : AsyncDispatcher {
        override fun post(asyncApiHandleRunnable: Runnable) {
            // The TaskScheduler is looked up from the BdpManager singleton again on every post.
            val taskScheduler = BdpManager.getInstance().getService<TaskScheduler>(
                TaskScheduler::class.java
            )
            taskScheduler.post(asyncApiHandleRunnable)
        }
    }
}
