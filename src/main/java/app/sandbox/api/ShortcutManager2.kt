/*
 * Takes shortcut install requests for one API context and runs each one as a ProcessChainInstall
 * on one handler thread that is created lazily. Queued requests go through ShortcutQueue, which
 * merges requests with the same identity, runs one at a time, and sends the result to every
 * collected callback before it starts the next request. A failed queued request is remembered, and
 * when the app comes back to the foreground after a background event it is passed to onHide and
 * cleared. runRequest skips the queue.
 */
package app.sandbox.api

import android.app.Dialog
import android.os.HandlerThread
import app.log.Log2
import com.bytedance.bdp.mf
import com.bytedance.bdp.ApiCallback
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.atomic.AtomicInteger

class ShortcutManager2(val context: ApiContext) {
    private val tag = "ShortcutManager"
    private val prefix = "bdp_shortcut#"
    private val counter: AtomicInteger = AtomicInteger()
    /**
     * Created on first access and shared by every chain this manager starts, so all their messages
     * are handled on one thread.
     */
    private val handlerThread: HandlerThread by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        HandlerThreadFactory.create(prefix + counter.incrementAndGet(), 0)
    }
    private val queue: ShortcutQueue by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ShortcutQueue() }
    private var dialog: Dialog? = null

    @Volatile
    private var pendingRequest: ShareParams? = null
    private var needsRelaunch = false

    init {
        registerBackgroundListener()
    }

    fun registerBackgroundListener() {
        this.context.getService(AppStateMonitor::class.java).addListener(object :
            AppStateMonitor.Listener {
            override fun onForeground() {
                // Only a background event followed by a foreground event cancels the pending
                // request; a foreground event with no earlier background event does nothing.
                if (needsRelaunch) {
                    needsRelaunch = false
                    cancelPending()
                }
            }

            override fun onBackground() {
                Log2.i(tag, "onBackground")
                needsRelaunch = true
            }
        })
    }

    private fun cancelPending() {
        val api = context.getService(AbsCallbackApiHandler::class.java)
        // Does nothing when no queued request has failed since the last cancel.
        pendingRequest?.let { params ->
            api.onHide(ShortcutRequest(4, params), null)
            pendingRequest = null
        }
    }

    private fun showDialog() {
        val current = dialog
        // A new dialog is built only when none exists or the last one is no longer showing, so
        // repeated confirm requests do not stack dialogs.
        if (current == null || !current.isShowing) {
            dialog = ConfirmDialogs.createConfirmDialog(context, ShowDialogCallback(this))
        }
    }

    private fun mapResult(resultType: mf): ApiCallback.ErrorType {
        return when (resultType.ordinal) {
            0, 1 -> ApiCallback.ErrorType.PERMISSION_DENY
            3 -> ApiCallback.ErrorType.FEATURE_UNSUPPORTED
            9 -> ApiCallback.ErrorType.TIMEOUT
            else -> ApiCallback.ErrorType.FAIL
        }
    }

    fun addRequest(request: ShortcutRequest, callback: ApiCallback?) {
        queue.enqueue(request, callback)
    }

    fun runRequest(request: ShortcutRequest, callback: ApiCallback?) {
        // Each call builds its own chain with no merging and no serialization, and this callback
        // does not override onConfirmRequired, unlike the queued path.
        object : AbstractProcessChain.ChainCallback() {
            override fun onFailure(resultType: mf) {
                callback?.onError(mapResult(resultType))
            }

            override fun onSuccess(result: ApiCallback.Result?) {
                callback?.onSuccess(result)
            }
        }.let { ProcessChainInstall(context, request, handlerThread.looper).setCallback(it) }
    }

    inner class ShortcutQueue {
        private val waiting: Queue<ShortcutRequest> = LinkedList<ShortcutRequest>()
        private val pendingCallbacks: MutableMap<String, ArrayList<ApiCallback>> = LinkedHashMap<String, ArrayList<ApiCallback>>()
        /**
         * activeCount is either 0 or limit; a nonzero value means a chain is running and its
         * finish will start the next request.
         */
        private var activeCount = 0
        private val limit = 1

        // Requests with the same identity share one run; their callbacks are collected.
        private fun addPending(request: ShortcutRequest, callback: ApiCallback?) {
            val key = ShortcutUtils.identify(request.shareParams)
            synchronized(this) {
                // The key stays in the map until finish runs for it, so a duplicate that arrives
                // while its request waits or runs only adds its callback and receives that run's
                // result.
                var list = pendingCallbacks[key]
                if (list == null) {
                    list = ArrayList<ApiCallback>()
                    waiting.offer(request)
                    pendingCallbacks[key] = list
                }
                if (callback != null) {
                    list.add(callback)
                }
            }
        }

        fun setActiveCount(value: Int) {
            synchronized(this) { activeCount = value }
        }

        fun getActiveCount(): Int {
            return synchronized(this) { activeCount }
        }

        fun enqueue(request: ShortcutRequest, callback: ApiCallback?) {
            addPending(request, callback)
            val idle = synchronized(this) {
                // Claims the single running slot under the lock; if a chain is already active, the
                // new request waits until finish calls startNext.
                if (activeCount != 0) false else { activeCount = limit; true }
            }
            if (!idle) return
            startNext()
        }

        private fun finish(request: ShortcutRequest, result: mf) {
            val key = ShortcutUtils.identify(request.shareParams)
            val callbacks: ArrayList<ApiCallback>? = synchronized(this) { pendingCallbacks.remove(key) }
            if (callbacks != null) {
                for (callback in callbacks) {
                    // Only ordinal 6 reaches onSuccess(null); any other result goes to onError
                    // after mapResult turns it into an error type.
                    if (result.ordinal != 6) {
                        callback.onError(mapResult(result))
                        continue
                    }
                    callback.onSuccess(null)
                }
            }
            callbacks?.clear()
            // Calling startNext from here keeps the queue moving after each run.
            startNext()
        }

        private fun startNext() {
            val request: ShortcutRequest? = synchronized(this) {
                val next = waiting.poll()
                // When the queue is empty, activeCount goes back to 0, so the next enqueue starts
                // a chain itself.
                setActiveCount(if (next != null) limit else 0)
                next
            }
            if (request == null) return

            ProcessChainInstall(context, request, handlerThread.looper).setCallback(object : AbstractProcessChain.ChainCallback() {
                override fun onFailure(resultType: mf) {
                    this@ShortcutQueue.finish(request, resultType)
                    // Saved after the callbacks have run, so that cancelPending can pass it to
                    // onHide on the next return to the foreground.
                    pendingRequest = request.shareParams
                }

                override fun onSuccess(result: ApiCallback.Result?) {
                    this@ShortcutQueue.finish(request, mf.INSTALL_SUCCESS)
                }

                override fun onConfirmRequired() {
                    showDialog()
                }
            })
        }
    }
}
