/*
 * Runs one shortcut install request as a chain of steps driven by messages on the given looper.
 * Setting the callback posts a start message at once and a timeout check 3000 ms later, and
 * registers an activity visibility monitor. The start message links the prepare, verify, download
 * and install steps and starts the first one. Each outcome goes through proceed, which reports it,
 * may schedule one retry, and ends the chain through complete or dispatchResult.
 */
package app.sandbox.api

import android.app.Application
import android.os.Looper
import android.os.Message
import app.log.Log2
import app.sandbox.api.shortcut.install.chain.step.DownloadStep
import app.sandbox.api.shortcut.install.chain.step.PrepareStep
import app.sandbox.api.shortcut.install.chain.step.VerifyStep
import app.sandbox.api.util.error.ThrowableFormatter
import com.bytedance.bdp.appbase.service.shortcut.processer.ProcessInstall
import com.bytedance.bdp.mf

class ProcessChainInstall(context: ApiContext, request: ShortcutRequest, looper: Looper) :
    AbstractProcessChain(
        context,
        request,
        looper
    ) {
    /**
     * Read and written only under the object lock; it is set to 1 when the start message runs and
     * to 3 once proceed is reached.
     */
    private var state = 0

    @Volatile
    var finished = false
    private val tag2 = "ProcessChainInstall"
    /**
     * Checked and set inside the synchronized scheduleRetry, so each chain starts at most one
     * RetryTask.
     */
    private var retried = false
    private var installer: ActivityVisibilityMonitor? = null

    fun getState(): Int {
        return synchronized(this) { state }
    }

    fun setState(i: Int) {
        synchronized(this) { state = i }
    }

    override fun onHandleMessage(m: Message): Boolean {
        when (m.what) {
            1000 -> {
                setState(1)
                try {
                    Log2.i(tag2, "current thread:" + Thread.currentThread().name)
                    if (!request.isSilent) {
                        ShortcutReporter.report(context, ShortcutReporter.buildParams(request.scene))
                    }
                    // Steps are chained back to front; the first one starts the chain.
                    val install = ProcessInstall(this, null)
                    val download = DownloadStep(this, install)
                    val verify = VerifyStep(this, download)
                    val prepare = PrepareStep(this, verify)
                    // Stored in run order so that onFinish can tear down each step and then clear
                    // the list.
                    processors.add(prepare)
                    processors.add(verify)
                    processors.add(download)
                    processors.add(install)
                    prepare.Qo0000QOQoQ0(null)
                } catch (e: Exception) {
                    // Any exception while building or starting the chain ends it with
                    // NATIVE_EXCEPTION, which also takes the retry path in proceed.
                    Log2.e(tag2, e)
                    proceed(mf.NATIVE_EXCEPTION, e)
                }
            }
            // Timeout check: succeed if the shortcut is already there.
            1001 -> proceed(
                if (ShortcutUtils.queryShortcut(context.applicationContext, request.shareParams).exists) mf.INSTALL_SUCCESS else mf.TIME_OUT,
                null
            )
            1002 -> scheduleRetry()
            1003 -> release()
        }
        return false
    }

    @Synchronized
    fun scheduleRetry() {
        // Nothing is scheduled once finished is set, while the request is not ready, or after a
        // retry has already started.
        if (!finished && request.isReady && !retried) {
            retried = true
            ThreadPools.io().execute(RetryTask(this))
        }
    }

    override fun setCallback(callback: AbstractProcessChain.ChainCallback?) {
        super.setCallback(callback)
        sendDelayed(1000, 0L)
        // The check at 1001 runs only if no result came first, because proceed removes any pending
        // 1001.
        sendDelayed(1001, 3000L)
        if (installer == null) {
            installer = ActivityVisibilityMonitor()
        }
        installer?.setActivity(context.currentActivity)
        installer?.register(context.applicationContext as Application, VisibilityCallback(this))
    }

    override fun onFinish() {
        for (step in processors) {
            step.Qo00ooo0OO0O()
        }
        processors.clear()
        installer?.unregister(context.applicationContext as Application)
        // Release happens on the handler thread, through message 1003, 500 ms after the steps are
        // torn down.
        sendDelayed(1003, 500L)
    }

    override fun proceed(res: mf, o: Any?) {
        Log2.i(this.tag2, "onCompleted$res")
        setState(3)
        if (handler.hasMessages(1001)) {
            handler.removeMessages(1001)
        }
        when (res.ordinal) {
            // Failure ordinals report a fail event whose text is res.a() followed by the formatted
            // throwable when o is one, and empty text otherwise. USER_CANCEL and TIME_OUT are the
            // only failures that are not retried.
            0, 1, 2, 3, 7, 8, 9, 10, 11 -> {
                val s = if (o is Throwable) ThrowableFormatter.format(o, 0, 5) else ""
                ShortcutReporter.reportEvent(context, "fail", res.a() + s, ShortcutReporter.buildParams(request.scene), "shortcut")
                if (res != mf.USER_CANCEL && res != mf.TIME_OUT) {
                    scheduleRetry()
                }
                complete(res)
            }
            // Success ordinals report under the apk category and pass a null result to
            // dispatchResult; an ordinal in neither list only cancels the timeout and sets the
            // state.
            4, 5, 6 -> {
                ShortcutReporter.reportEvent(context, "success", res.a(), ShortcutReporter.buildParams(request.scene), "apk")
                dispatchResult(null)
            }
        }
    }
}
