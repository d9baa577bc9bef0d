/*
 * Opens an external app from a scheme, optionally after a confirmation dialog, and reports each
 * outcome both to the callback and to the launch event reporter. doLaunch first sends the scheme
 * to the host process with a result callback, then starts a middle activity that carries the
 * scheme and package name. The host's result code decides the outcome: a failure, a hand-off to
 * the next strategy from pollStrategy, or a success check after a delay.
 */
package app.sandbox.api

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.log.Log2
import app.miniapp.core.process.ProcessUtil
import com.bytedance.bdp.ad0
import com.tt.miniapp.business.extra.launchapp.LaunchAppMiddleActivity
import com.tt.miniapphost.process.data.CrossProcessDataEntity

/**
 * 拉起外部应用的策略
 */
class LaunchAppStrategy(
    private val baseAppContext: ApiContext,
    private val param: LaunchAppParam,
    async: Boolean
) : LaunchAppStrategyBase(baseAppContext, param, async) {

    /**
     * With showConfirm set, the dialog task runs on the io pool; confirming launches the app, and
     * cancelling reports a user-cancel failure and a "no" pop-up event. Without it the launch
     * starts at once.
     */
    override fun onResult(callback: ad0.oOO0?) {
        if (param.showConfirm) {
            ThreadPools.io().execute(ShowLaunchDialogTask(
                this,
                {
                    LaunchAppEventReporter.instance.reportLaunchPopUp("yes")
                    doLaunch(callback)
                },
                {
                    callback?.oOO0(ad0.b.USER_CANCEL, "user canceled")
                    LaunchAppEventReporter.instance.reportLaunchPopUp("no")
                    LaunchAppEventReporter.instance.reportLaunchResult("fail", "user canceled")
                }
            ))
        } else {
            doLaunch(callback)
        }
    }

    private fun doLaunch(callback: ad0.oOO0?) {
        val buidler: Uri.Builder = Uri.parse(param.scheme).buildUpon()
        // The host-process request is made before the middle activity is started below.
        ProcessUtil.requestHostProcess(buidler, object : CrossProcessCallback("hostProcess") {
            override fun onResult(result: CrossProcessDataEntity?) {
                if (result == null) {
                    callback?.oOO0(ad0.b.LAUNCH_FAIL, "ipc callback data null")
                    LaunchAppEventReporter.instance.reportLaunchResult("fail", "ipc error")
                } else {
                    // The code chooses the branch: 3 reads errMsg and fails, 2 moves on to the
                    // next strategy, and any other value gets a delayed error check.
                    val launchResultCode = result.oQ0oOQOO("result")
                    when (launchResultCode) {
                        3 -> {
                            Log2.i("LaunchAppStrategy", "launchApp exception")
                            val errMsg = result.Oo000Q0oQoOQ("errMsg")
                            callback?.oOO0(ad0.b.LAUNCH_FAIL, errMsg)
                            LaunchAppEventReporter.instance.reportLaunchResult("fail", "exception occurred:$errMsg")
                        }
                        2 -> {
                            // 下一个策略
                            Log2.i("LaunchAppStrategy", "launchApp no such app")
                            // Each strategy that finds no app hands the same callback to the next
                            // one; only the last strategy reports a failure.
                            val next = pollStrategy()
                            if (next != null) {
                                next.onResult(callback)
                            } else {
                                // 最后一个策略，返回失败
                                val msg: String
                                // When no strategy could open the scheme, an installed package is
                                // reported as needing an update; otherwise it is reported as not
                                // installed.
                                if (isAppInstalled()) {
                                    msg = "need update"
                                    callback?.oOO0(ad0.b.NEED_UPDATE, msg)
                                } else {
                                    msg = "app not install"
                                    callback?.oOO0(ad0.b.NOT_INSTALL, msg)
                                }
                                LaunchAppEventReporter.instance.reportLaunchResult("fail", msg)
                            }
                        }
                        else -> {
                            // 延迟检查当前应用是否出错
                            AppHolder.mainHandler.postDelayed({
                                Log2.i("LaunchAppStrategy", "launchApp check" + AppHolder.getInst().currentApp()?.hasError())
                                // After 400 ms, an error on the current app counts as a failed
                                // launch; with no current app, or one without an error, the launch
                                // is reported as a success.
                                val currentApp = AppHolder.getInst().currentApp()
                                if (currentApp != null && currentApp.hasError()) {
                                    callback?.oOO0(ad0.b.LAUNCH_FAIL, "launch error")
                                    LaunchAppEventReporter.instance.reportLaunchResult("fail", "launch error")
                                } else {
                                    Log2.i("LaunchAppStrategy", "launchApp success")
                                    callback?.oOO0(ad0.b.LAUNCH_OK, "launchApp success")
                                    LaunchAppEventReporter.instance.reportLaunchResult("success", "")
                                }
                            }, 400)
                        }
                    }
                }
                // Runs after every result, including a null one, as soon as the branch is chosen,
                // so the delayed check may still report after it.
                onFinish()
            }

            // A failed IPC connection is reported the same way as a null result: a launch failure
            // with "ipc error".
            override fun onIpcConnectError() {
                Log2.e("LaunchAppStrategy", "onIpcConnectError")
                callback?.oOO0(ad0.b.LAUNCH_FAIL, "ipc error")
                LaunchAppEventReporter.instance.reportLaunchResult("fail", "ipc error")
            }
        })
        // Starting the middle activity can throw, including when there is no current activity; any
        // exception becomes an exception-occurred failure carrying a trace from
        // ExceptionUtil.format.
        try {
            // 拉起中间页
            val activity = baseAppContext.currentActivity
            val intent = Intent(activity, LaunchAppMiddleActivity::class.java)
            intent.putExtra("bdp_launch_app_scheme", buidler.toString())
            // The package name is added only when it is non-empty.
            if (!TextUtils.isEmpty(param.packageName)) {
                intent.putExtra("bdp_launch_app_package_ame", param.packageName)
            }
            activity!!.startActivity(intent)
        } catch (e: Exception) {
            Log2.e("LaunchAppStrategy", e)
            val stackTrace = ExceptionUtil.format(e, 0, 5)
            callback?.oOO0(ad0.b.EXCEPTION_OCCURRED, stackTrace)
            LaunchAppEventReporter.instance.reportLaunchResult("fail", "exception occurred:$stackTrace")
        }
    }

    private fun isAppInstalled(): Boolean = try {
        // A package that is not found makes getPackageInfo throw, and that exception maps to
        // false; a null package name is looked up as an empty string.
        baseAppContext.applicationContext.packageManager.getPackageInfo(param.packageName ?: "", 0) != null
    } catch (e: Exception) {
        false
    }

    /**
     * Static accessors that expose a given strategy's private context and parameters to Java
     * callers.
     */
    companion object {
        @JvmStatic
        fun getAppContext(strategy: LaunchAppStrategy): ApiContext = strategy.baseAppContext

        @JvmStatic
        fun getLaunchParam(strategy: LaunchAppStrategy): LaunchAppParam = strategy.param
    }
}
