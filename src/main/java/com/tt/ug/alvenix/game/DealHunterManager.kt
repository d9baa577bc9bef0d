/*
 * Keeps one process-wide block flag and makes sensitive request URLs wait for it. asyncRefresh
 * creates a one-count latch and runs AsyncRefreshTask on TaskExecutor, which asks
 * RewardInitRequester for the flag. Success stores the server's flag, and running out of retries
 * stores false; both release the latch. isUrlBlocked, which must run off the main thread, waits on
 * that latch for URLs containing a sensitive fragment, so callers can answer with
 * buildBlockedResponse.
 */
package com.tt.ug.alvenix.game

import android.os.Looper
import app.reward.model.NetResponse
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.CountDownLatch

object DealHunterManager {

    private const val MAX_RETRY = 3

    private var isBlocked: Boolean = false

    private const val TAG = "DealHunterManager"

    private val sensitiveUrls: MutableList<String> = Collections.synchronizedList(ArrayList<String>().apply {
        add("/task/done/")
        add("custom/get_reward")
        add("relation/valid_invite_code")
        add("task/task_info")
    })

    private var refreshLatch: CountDownLatch? = null


    @Throws(exceptionClasses = [JSONException::class])
    fun buildBlockedResponse(): NetResponse {
        return JSONObject().apply {
            put("err_no", 10009)
            put("err_tips", "恭喜发财")
        }.toString().let {
            NetResponse(true, 200, "", it)
        }
    }


    @JvmStatic
    fun asyncRefresh() {
        Logger2.logVerbose(TAG, "asyncRefresh")
        // Only the first call starts a refresh, because nothing here sets refreshLatch back to
        // null, even after it has been counted down.
        if (refreshLatch != null) {
            return
        }
        refreshLatch = CountDownLatch(1)
        TaskExecutor.execute(AsyncRefreshTask)
    }

    fun isBlocked(): Boolean = isBlocked

    fun updateBlockState(block: Boolean) {
        Logger2.logVerbose(TAG, "refreshBlock $block")
        isBlocked = block
    }

    private fun addSensitiveUrl(url: String) {
        Logger2.logVerbose(TAG, "addSensitiveUrl $url")
        sensitiveUrls.add(url)
    }

    // For sensitive urls, waits until a pending refresh has finished before answering.
    @Throws(InterruptedException::class)
    fun isUrlBlocked(url: String): Boolean {
        // The await below can block until a network request finishes, so the main thread is
        // refused.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            throw RuntimeException("you must not call in ui thread!")
        }
        val sensitiveUrls = sensitiveUrls.filter { url.contains(it) }
        if (sensitiveUrls.isNotEmpty()) {
            val lockCount = refreshLatch?.count ?: 0L
            Logger2.logDebug(TAG, "url block, url = $url, should await? ${lockCount != 0L}")
            // If no refresh has been started, the latch is null and the current flag returns at
            // once. After countDown, await returns immediately.
            refreshLatch?.await()
            Logger2.logDebug(TAG, "is_block = ${isBlocked}")
            return isBlocked
        }
        return false
    }


    @Throws(exceptionClasses = [Exception::class])
    private fun requestBlockState(retry: Int) {
        // Each failure calls back in with retry minus one, so MAX_RETRY of 3 gives three requests.
        // At zero the flag falls back to false and the latch is released so waiters do not hang.
        if (retry <= 0) {
            isBlocked = false
            refreshLatch?.countDown()
            return
        }

        val requestCallback = object : RewardInitCallback {

            override fun onSuccess(isBlock: Boolean, data: JSONObject) {
                Logger2.logDebug(TAG, "request success, is block? $isBlock")
                PrivacyConfig.applySettings(data)
                if (!isBlock) {
                    RitMapCache.updateRitMap(data)
                } else {
                    RitMapCache.clearRitMap()
                }
                ScreenAdManager.updateFromConfig(data)
                // The flag and countDown come after the cache and config updates, so waiters
                // released by the latch see both done.
                isBlocked = isBlock
                refreshLatch?.countDown()
            }

            override fun onFailure() {
                Logger2.logDebug(TAG, "request fail")
                requestBlockState(retry - 1)
            }
        }

        RewardInitRequester.requestRewardInit(requestCallback)
    }

    object AsyncRefreshTask : Runnable {
        override fun run() {
            requestBlockState(MAX_RETRY)
        }
    }
}
