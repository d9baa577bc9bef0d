/*
 * Runs shortcut-install requests one at a time. Each request first has its version and download
 * URL fetched from a remote endpoint, then its package is checked on the device; a missing or
 * outdated app leads, after storage permission is granted, to a shortcut download task.
 * RequestQueue runs the work in order, merges the callbacks of requests that share an appId, and
 * starts the next queued request after each completion. Results travel as integer status codes
 * from resolveStatus or the fetch, through PermissionRetryCallback and QueueCompletionListener,
 * into completeRequest. pendingRequest and finishPending let reportPendingResult complete the
 * current request from outside the queue.
 */
package app.sandbox.api

import android.text.TextUtils
import app.toast.ToastHelper
import com.bytedance.bdp.pluginapp.R
import org.json.JSONObject
import java.util.LinkedList
import java.util.Queue

class ShortcutInstaller(val context: ApiContext) {
    /**
     * Caches by appId every request that passes through resolveStatus, whatever status it got; a
     * hit lets fetchDownloadInfo skip the network.
     */
    var requestsByAppId = HashMap<String, ShortcutInstallRequest>()
    /**
     * The queue is created on first use, and the synchronized lazy mode keeps two threads from
     * building separate queues.
     */
    private val requestQueue by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RequestQueue() }
    /**
     * Set by startNextRequest to each request it starts, and cleared only by reportPendingResult.
     */
    var pendingRequest: ShortcutInstallRequest? = null
    var finishPending: Boolean = false

    /**
     * Callers enter here. The callback may be null, and a request whose appId is already waiting
     * or running is merged into that one.
     */
    fun enqueue(request: ShortcutInstallRequest, installCallback: InstallCallback?) {
        requestQueue.submit(request, installCallback)
    }

    /**
     * Acts only when finishPending is true and a request is pending. Status 9 is reported as
     * success, anything else as cancel. Completing the request also starts the next queued one, so
     * both fields are reset first.
     */
    fun reportPendingResult() {
        if (finishPending && pendingRequest != null) {
            pendingRequest?.let {
                val queryStatus = resolveStatus(it)
                ShortcutReporter.report(context, if (queryStatus == 9) "success" else "cancel", ShortcutReporter.buildParams(it.trackingId))
                pendingRequest = null
                finishPending = false
                // Runs after both fields are reset, so when the next request starts from here and
                // sets pendingRequest, it is not wiped straight away.
                requestQueue.completeRequest(it, queryStatus)
            }
        }
    }

    /**
     * Delivers one status to the callback. It comes synchronously on the calling thread for a
     * cached appId or an empty URL (7), and otherwise from an io pool thread after the HTTP call
     * returns.
     */
    fun fetchDownloadInfo(request: ShortcutInstallRequest, callback: InstallCallback?) {
        if (requestsByAppId.containsKey(request.appId)) {
            request.copyFrom(requestsByAppId[request.appId]!!)
            // The `?: {}()` form only runs an empty lambda when callback is null, so it does
            // nothing; the same idiom appears throughout.
            callback?.onResult(resolveStatus(request)) ?: {}()
            return
        }
        val url = request.buildUrl(OpenApiUrls.getInstance().getBaseUrl())
        if (TextUtils.isEmpty(url)) {
            callback?.onResult(7) ?: {}()
            return
        }
        ThreadPools.io().execute(object : Runnable {
            override fun run() {
                val response = HttpRequests.getInstance().request(url)
                if (response.status == 200) {
                    try {
                        JSONObject(response.body).apply {
                            // errcode 0 carries data, 40007 maps to 1 and 40001 maps to 13. Any
                            // other code, a JSON parse error or a non-200 HTTP status gives 12.
                            when (this.getInt("errcode")) {
                                0 -> {
                                    request.versionName = this.getJSONObject("data").getString("version_name")
                                    request.versionCode = this.getJSONObject("data").getInt("version_code")
                                    request.downloadUrl = this.getJSONObject("data").getString("desktop_app_url")
                                    // If either field is empty the result is 12. If application_id
                                    // differs from the request's packageName the result is 14, so
                                    // only a matching package reaches the device check.
                                    if (TextUtils.isEmpty(request.versionName) || TextUtils.isEmpty(request.downloadUrl)) {
                                        callback?.onResult(12) ?: {}()
                                    } else if (!request.packageName.equals(this.getJSONObject("data").getString("application_id"))) {
                                        callback?.onResult(14) ?: {}()
                                    } else callback?.onResult(queryStatus(this@ShortcutInstaller, request)) ?: {}()
                                }
                                40007 -> {
                                    callback?.onResult(1) ?: {}()
                                }
                                40001 -> {
                                    callback?.onResult(13) ?: {}()
                                }
                                else -> {
                                    callback?.onResult(12)?:{}()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        callback?.onResult(12) ?: {}()
                    }
                } else {
                    callback?.onResult(12) ?: {}()
                }
            }
        })
    }

    /**
     * Checks only that the package is present, without comparing versions or touching the cache;
     * with no current activity it returns false.
     */
    fun isInstalled(apkRequest: ShortcutInstallRequest): Boolean {
        return context.getCurrentActivity()?.let {
            try {
                it.packageManager.getPackageInfo(apkRequest.packageName, 0)
            } catch (e: Exception) {
                null
            }?.let {
                true
            }
        } ?: false
    }

    /**
     * Maps device state to a status: no current activity gives 7, a throwing getPackageInfo
     * (package absent) gives 10, a versionCode below targetVersion gives 11, and anything else
     * gives 9. For example, an installed versionCode of 3 with targetVersion 5 yields 11, and with
     * targetVersion 3 it yields 9.
     */
    private fun resolveStatus(request: ShortcutInstallRequest): Int {
        val status = context.getCurrentActivity()?.let {
            var queryStatus = 0
            try {
                it.packageManager.getPackageInfo(request.packageName, 0)
            } catch (e: Exception) {
                null
            }?.let {
                queryStatus = if (it.versionCode < request.targetVersion) 11 else 9
            } ?: {
                queryStatus = 10
            }()
            queryStatus
        } ?: run {
            7
        }
        // Stored even for status 7, so later fetches for this appId reuse this request without a
        // network call.
        requestsByAppId.put(request.appId, request)
        return status
    }

    /**
     * activeCount is either 0 (idle) or maxConcurrent (one request in flight). The waiting queue
     * and the callback map are only touched under this queue's lock.
     */
    inner class RequestQueue {
        private val waitingRequests: Queue<ShortcutInstallRequest> = LinkedList<ShortcutInstallRequest>()
        private val callbacksByAppId = LinkedHashMap<String, ArrayList<InstallCallback>>()
        private val maxConcurrent = 1
        private var activeCount: Int = 0
            get() = synchronized(this) { field }
            set(value) {
                synchronized(this) {
                    field = value
                }
            }

        /**
         * Takes the callback list out under the lock, so a second completion for the same appId
         * finds nothing. It then shows no toast, sends no report and calls no callbacks, though it
         * still starts the next request. Status 11 is reported as an apk failure, and statuses 9
         * and 5 as a success with a toast.
         */
        fun completeRequest(request: ShortcutInstallRequest, status: Int) {
            val callbacks = synchronized(this) {
                callbacksByAppId.remove(request.appId)
            }

            val finalCallbacks = callbacks
            if (finalCallbacks != null) {
                when (status) {
                    11 -> {
                        ShortcutReporter.reportApk(
                                context,
                                "fail",
                                "",
                                ShortcutReporter.buildParams(request.trackingId),
                                "apk"
                        )
                    }
                    9, 5 -> {
                        ToastHelper.showToast(
                                context.applicationContext,
                                context.applicationContext.getString(
                                        R.string.bdpapp_m_added_desktop
                                ),
                                0
                        )
                        ShortcutReporter.reportApk(
                                context,
                                "success",
                                "",
                                ShortcutReporter.buildParams(request.trackingId),
                                "apk"
                        )
                    }

                    else -> {}
                }
            }

            finalCallbacks?.forEach { cb ->
                cb.onResult(status)
            }
            finalCallbacks?.clear()
            // Runs even when no callbacks were found, so the queue keeps moving.
            startNextRequest()
        }

        /**
         * Polling and the activeCount update share one lock, so submit cannot see the queue as
         * idle while a request is being handed over.
         */
        fun startNextRequest() {
            val request = synchronized(this) {
                val next = waitingRequests.poll()?.also { setPendingRequest(this@ShortcutInstaller, it) }
                // Example: with B waiting when A finishes, B is polled and activeCount stays 1.
                // With the queue empty, activeCount drops to 0, and the next submit starts at
                // once.
                activeCount = next?.let { maxConcurrent } ?: 0
                next
            }

            request?.let { req ->
                ShortcutReporter.reportStart(context, ShortcutReporter.buildParams(req.trackingId))

                val listener = QueueCompletionListener(req, this)
                // Network results pass through PermissionRetryCallback first; the listener then
                // completes this request in the queue.
                fetchDownloadInfo(req, PermissionRetryCallback(req, listener, this))
            }
        }

        /**
         * The request is added before the idle check, so the request that starts is the oldest
         * waiting one, which is not always this one.
         */
        fun submit(apkRequest: ShortcutInstallRequest, installCallback: InstallCallback?) {
            addWaitingRequest(apkRequest, installCallback)
            val idle = synchronized(this) {
                if (activeCount != 0) false else { activeCount = maxConcurrent; true }
            }
            if (idle) {
                startNextRequest()
            }
        }

        /**
         * Only the first request for an appId is queued; later ones just add their callback to the
         * existing list. That list stays in the map until completeRequest removes it, so
         * duplicates that arrive while a request runs receive that request's result.
         */
        fun addWaitingRequest(request: ShortcutInstallRequest, callback: InstallCallback?) {
            synchronized(this) {
                val callbacks = callbacksByAppId.run {
                    get(request.appId) ?: ArrayList<InstallCallback>().also {
                        waitingRequests.offer(request)
                        put(request.appId, it)
                    }
                }
                if (callback != null) {
                    callbacks.add(callback)
                }
            }
        }

        // Statuses 10 and 11 (not installed / outdated) need storage permission before the shortcut is created
        private inner class PermissionRetryCallback(private val request: ShortcutInstallRequest,
                                                    private val listener: OnRequestFinished,
                                                    private val queue: RequestQueue) :
                InstallCallback {
            /**
             * If permission is denied the request finishes with 0. If it is granted,
             * tryCreateShortcut takes over, and its callback or a missing download URL finishes
             * the request later.
             */
            override fun onResult(status: Int) {
                if (status == 10 || status == 11) {
                    ensureStoragePermission(this@ShortcutInstaller, object : PermissionCallback() {
                        override fun onDenied(permission: String) {
                            listener.onFinished(request, 0)
                        }

                        override fun onGranted() {
                            tryCreateShortcut(this@ShortcutInstaller, request, listener)
                        }
                    })
                } else {
                    listener.onFinished(request, status)
                }
            }
        }

        private inner class QueueCompletionListener(private val request: ShortcutInstallRequest,
                                                    private val queue: RequestQueue) :
                OnRequestFinished {

            /**
             * Completes the request captured at construction; the apkRequest argument is not
             * consulted.
             */
            override fun onFinished(apkRequest: ShortcutInstallRequest, status: Int) {
                queue.completeRequest(request, status)
            }
        }
    }

    companion object{
        /**
         * Calls onGranted synchronously when the permission is already held; otherwise the
         * permission service decides when a callback method runs.
         */
        private fun ensureStoragePermission(shortcutInstaller: ShortcutInstaller,permissionCallback: PermissionCallback) {
            if (PermissionChecker.getInstance().hasPermission(shortcutInstaller.context.applicationContext, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                permissionCallback.onGranted()
            } else {
                shortcutInstaller.context.getService(PermissionManagerBase::class.java).requestScopes(
                        HashSet<String>().apply {
                            add("android.permission.WRITE_EXTERNAL_STORAGE")
                        }, permissionCallback)
            }
        }

        /**
         * A null downloadUrl finishes the request with 7 and returns false. Otherwise the URL
         * serves as both guid and download_url in the task JSON, and completion is left to
         * ShortcutCreateCallback.
         */
        private fun tryCreateShortcut(shortcutInstaller: ShortcutInstaller, request: ShortcutInstallRequest, listener: OnRequestFinished?): Boolean {
            val downloadUrl = request.downloadUrl ?: return false.also { listener?.onFinished(request, 7) }
            val json =  JSONObject().apply {
                put("guid", downloadUrl)
                put("app_name", AppHolder.getAppInfo().appName)
                put("pkg_name", request.packageName)
                put("download_url", downloadUrl)
                put("target_version", request.targetVersion)
                put("extra", JSONObject().apply {
                    put("product_type", "shortcut_apk")
                })
            }
            shortcutInstaller.context.getService(ShortcutApi::class.java)
                    .install(DownloadTask.of(json), ShortcutCreateCallback(shortcutInstaller, request, listener))
            return true
        }
        /**
         * These helpers let the inner queue classes reach the installer's members through an
         * explicit instance.
         */
        private fun setPendingRequest(shortcutInstaller: ShortcutInstaller, request: ShortcutInstallRequest) {
            shortcutInstaller.pendingRequest = request
        }
        private fun queryStatus(shortcutInstaller: ShortcutInstaller, request: ShortcutInstallRequest): Int {
            return shortcutInstaller.resolveStatus(request)
        }

    }

    /**
     * Receives a request and its final status code; QueueCompletionListener implements it to hand
     * the result back to the queue.
     */
    interface OnRequestFinished {
        fun onFinished(request: ShortcutInstallRequest, status: Int)
    }

}
