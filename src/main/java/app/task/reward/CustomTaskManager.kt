/*
 * Runs custom reward tasks of two kinds: one-time tasks tracked by TaskStatus and multi-time tasks
 * tracked by TaskProgress. Each completion call first queries the task's server state. If the task
 * is already done, it goes straight to claiming the reward. Otherwise it reports new progress
 * through a runnable on TaskExecutor and then tries to claim. Every stage logs an analytics event
 * with a duration measured by SystemClock.elapsedRealtime, so start, query, report, reward and end
 * events bracket each call. The object holds no mutable task state; context flows through nested
 * callback objects that capture the earlier query result to compare with the later one.
 */
package app.task.reward

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.Toast
import app.reward.model.TaskReward
import com.tt.ug.alvenix.game.AlveNixConfigManager
import com.tt.ug.alvenix.game.CustomTaskApi
import com.tt.ug.alvenix.game.AlveNixManager
import com.tt.ug.alvenix.game.EventLogger
import com.tt.ug.alvenix.game.EventTracker
import com.tt.ug.alvenix.game.Logger2
import com.tt.ug.alvenix.game.TaskExecutor
import org.json.JSONObject
import kotlin.math.min

internal object CustomTaskManager {

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Fetches multi-time progress and logs customize_task_update_step_query. The caller's callback
     * runs before the log, so the logged duration also includes the time that callback took.
     */
    fun queryTaskProgress(
        taskKey: String,
        callback: TaskProgressCallback
    ) {
        val startTime = SystemClock.elapsedRealtime()
        CustomTaskApi.queryProgressWithCallback(taskKey, object : TaskProgressCallback {

            override fun onSuccess(taskModel: TaskProgress) {
                callback.onSuccess(taskModel)
                // Code 0 with a null message marks a successful query in the log.
                reportStepQuery(
                    taskKey, 0, null,
                    SystemClock.elapsedRealtime() - startTime
                )
            }

            override fun onFailed(errorCode: Int, errorMsg: String) {
                callback.onFailed(errorCode, errorMsg)
                reportStepQuery(
                    taskKey, errorCode, errorMsg,
                    SystemClock.elapsedRealtime() - startTime
                )
            }
        })
    }

    /**
     * Logs the outcome of an automatic claim; on failure taskReward is null, so both reward fields
     * are logged as null.
     */
    private fun reportStepReward(
        taskKey: String?,
        errorCode: Int,
        taskReward: TaskReward?,
        errorMsg: String?,
        duration: Long
    ) {
        EventLogger.logEvent(
            "customize_task_update_step_reward",
            "task_name" to taskKey,
            "code" to errorCode,
            "reward_type" to taskReward?.rewardType,
            "reward_amount_can_receive" to taskReward?.rewardAmount,
            "msg" to errorMsg,
            "duration" to duration
        )
    }

    /**
     * Called only from the failed-claim branch of claimAutoReward, after the caller has been told.
     */
    private fun reportTaskFail(taskKey: String?, errorCode: Int) {
        EventLogger.logEvent(
            "do_task_fail",
            "task_name" to taskKey,
            "code" to errorCode
        )
    }

    /**
     * Here step is the amount of progress to report. If the queried task is already done, nothing
     * is reported and only a claim is attempted; otherwise progress is reported first and the
     * claim uses the refreshed progress.
     */
    private fun queryMultiTimeTask(
        taskKey: String, showUnclaimedToast: Boolean, step: Int,
        callback: RewardCallback, extra: TaskExtra
    ) {
        queryTaskProgress(taskKey, object : TaskProgressCallback {

            override fun onSuccess(progress: TaskProgress) {
                // Keeps the pre-report snapshot so the report callback can compare unreceived
                // counts before and after.
                val oldProgress = progress
                if (oldProgress.isTaskDone) {
                    Logger2.logDebug("CustomTaskManager", "already done")
                    claimAutoReward(oldProgress, object : AutoRewardCallback {

                        override fun onResult(
                            autoRewardResult: AutoRewardResult,
                            progress: TaskBase
                        ) {
                            // The toast appears only when the claim was skipped because the task
                            // is not auto-claim (code -1), rewards are still unclaimed and the
                            // caller asked for the toast.
                            if (autoRewardResult.code == -1 && oldProgress.rewardUnreceivedCount > 0 && showUnclaimedToast) {
                                Toast.makeText(
                                    AlveNixConfigManager.getInstance().context,
                                    "已完成，请到任务首页领取金币", Toast.LENGTH_SHORT
                                ).show()
                            }
                            // The cast holds because claimAutoReward always hands back the same
                            // object it was given, here a TaskProgress.
                            callback.onSuccess(progress as TaskProgress, autoRewardResult)
                        }
                    })
                } else {
                    val startTime = SystemClock.elapsedRealtime()
                    val callbackWrapper = object : TaskProgressCallback {

                        override fun onSuccess(newProgress: TaskProgress) {
                            // This step shadows the parameter and counts rewards that became
                            // unreceived through this report. For example, an old count of 1 and a
                            // new count of 3 give 2, so two customize_task_complete events are
                            // sent. Zero or a negative difference sends none.
                            val step = newProgress.rewardUnreceivedCount - oldProgress.rewardUnreceivedCount
                            if (step > 0) {
                                for (i in 1..step) {
                                    logTaskComplete(taskKey)
                                }
                            }
                            // Logged before the claim starts, so the report event always precedes
                            // the reward event for the same call.
                            reportProgressReport(
                                taskKey, 0, newProgress, null,
                                SystemClock.elapsedRealtime() - startTime
                            )
                            claimAutoReward(newProgress, object : AutoRewardCallback {
                                override fun onResult(
                                    autoRewardResult: AutoRewardResult,
                                    progress: TaskBase
                                ) {
                                    if (autoRewardResult.code == -1
                                        && newProgress.rewardUnreceivedCount > 0 && showUnclaimedToast
                                    ) {
                                        Toast.makeText(
                                            AlveNixConfigManager.getInstance().context,
                                            "已完成，请到任务首页领取金币", Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                    callback.onSuccess(progress as TaskProgress, autoRewardResult)
                                }
                            })
                        }


                        // The caller is told first; the failed report is logged afterwards with
                        // its duration.
                        override fun onFailed(errorCode: Int, errorMsg: String) {
                            callback.onFailed(errorCode, errorMsg)
                            reportProgressReport(
                                taskKey, errorCode, null, errorMsg,
                                SystemClock.elapsedRealtime() - startTime
                            )
                        }
                    }
                    // A task with a reward callback type needs a token before it can be reported
                    if (extra.callbackRewardType == 0 || extra.tokenExtra != null
                    ) {
                        // The runnable runs on TaskExecutor and delivers its result through
                        // callbackWrapper, which logs the report and then claims.
                        TaskExecutor.execute(CustomTaskApi.ReportProgressRunnable(taskKey, step, extra, callbackWrapper))
                    } else {
                        // Routing the -102 failure through the wrapper also logs it as a failed
                        // progress report, with a duration of about zero.
                        callbackWrapper.onFailed(-102, "empty token")
                    }
                }
            }


            // A failed initial query is passed straight through; queryTaskProgress has already
            // logged it.
            override fun onFailed(errorCode: Int, errToast: String) {
                callback.onFailed(errorCode, errToast)
            }
        })
    }

    /**
     * update_step is filled only for one_time_task and progress only for multi_time_task; the
     * other field is logged as 0. For example, a one-time call with step 3 logs update_step 3 and
     * progress 0.
     */
    private fun reportTaskStart(
        taskKey: String?, taskType: String?, step: Int, updatProgress: Int,
        showToast: Boolean, taskExtra: TaskExtra,
    ) {
        EventLogger.logEvent(
            "customize_task_update_start",
            "task_name" to taskKey,
            "task_type" to taskType,
            "update_step" to if (taskType == "one_time_task") step else 0,
            "progress" to if (taskType == "multi_time_task") updatProgress else 0,
            "show_toast" to showToast,
            "extra_reward_type" to taskExtra.rewardType,
            "extra_reward_amount" to taskExtra.amount
        )
    }

    /**
     * Has the same shape as queryMultiTimeTask but works on TaskStatus. A statusCode of 0 means
     * not yet done; any other code skips reporting and goes straight to the claim.
     */
    private fun queryOneTimeTask(
        taskKey: String, showUnclaimedToast: Boolean,
        callback: TaskStatusDetailCallback, step: Int,
        extra: TaskExtra
    ) {
        queryTaskStatus(taskKey, object : TaskStatusCallback {

            override fun onSuccess(taskStatus: TaskStatus) {
                if (taskStatus.statusCode != 0) {
                    Logger2.logDebug("CustomTaskManager", "already done")
                    claimAutoReward(taskStatus, object : AutoRewardCallback {

                        override fun onResult(
                            autoRewardResult: AutoRewardResult,
                            progress: TaskBase
                        ) {
                            // Status 1 is the only status treated as having a reward left to
                            // collect, so statuses 2 and above never show the toast.
                            if (autoRewardResult.code == -1 && taskStatus.statusCode == 1 && showUnclaimedToast) {
                                Toast.makeText(
                                    AlveNixConfigManager.getInstance().context,
                                    "已完成，请到任务首页领取金币", Toast.LENGTH_SHORT
                                ).show()
                            }
                            // The cast holds because the TaskStatus passed to claimAutoReward is
                            // returned unchanged.
                            callback.onSuccess(progress as TaskStatus, autoRewardResult)
                        }
                    })

                } else {
                    // The value passed to the runnable is current plus step, capped at target. For
                    // example, current 4, step 3 and target 5 give 5, and current 1, step 2 and
                    // target 5 give 3.
                    var step = min(taskStatus.target, taskStatus.current + step)
                    val startTime = SystemClock.elapsedRealtime()
                    val callbackWrapper = object : TaskStatusCallback {

                        override fun onSuccess(newTaskStatus: TaskStatus) {
                            // Completion is logged only on the move from status 0 to 1 or 2 within
                            // this call; a report that leaves the status at 0 logs nothing.
                            if ((newTaskStatus.statusCode == 1 || newTaskStatus.statusCode == 2) && taskStatus.statusCode == 0
                            ) {
                                logTaskComplete(taskKey)
                            }
                            reportStepReport(
                                taskKey, 0, newTaskStatus, null,
                                SystemClock.elapsedRealtime() - startTime
                            )
                            claimAutoReward(newTaskStatus, object : AutoRewardCallback {
                                override fun onResult(
                                    autoRewardResult: AutoRewardResult,
                                    progress: TaskBase
                                ) {
                                    if (autoRewardResult.code == -1
                                        && newTaskStatus.statusCode == 1 && showUnclaimedToast
                                    ) {
                                        Toast.makeText(
                                            AlveNixConfigManager.getInstance().context,
                                            "已完成，请到任务首页领取金币", Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                    callback.onSuccess(progress as TaskStatus, autoRewardResult)
                                }
                            })
                        }

                        override fun onFailed(errorCode: Int, errorMsg: String) {
                            callback.onFailed(errorCode, errorMsg)
                            reportStepReport(
                                taskKey, errorCode, null, errorMsg,
                                SystemClock.elapsedRealtime() - startTime
                            )
                        }
                    }
                    // A task with a reward callback type needs a token before it can be reported
                    if (extra.callbackRewardType == 0 || extra.tokenExtra != null
                    ) {
                        // Unlike the multi-time path, this uses ReportProgressWithExtraRunnable
                        // and passes the capped value computed above.
                        TaskExecutor.execute(
                            CustomTaskApi.ReportProgressWithExtraRunnable(taskKey, step, extra, callbackWrapper)
                        )
                    } else {
                        // Like the multi-time path, the -102 failure is logged as a failed step
                        // report through the wrapper.
                        callbackWrapper.onFailed(-102, "empty token")
                    }
                }
            }


            // The query failure was already logged by queryTaskStatus, so no further report event
            // is added here.
            override fun onFailed(errorCode: Int, errToast: String) {
                callback.onFailed(errorCode, errToast)
            }
        })
    }

    /**
     * Public entry for multi-time tasks. It logs the start, runs query, report and claim, and logs
     * customize_task_update_end after the caller's callback on both success and failure.
     */
    fun completeMultiTimeTask(
        taskKey: String, showToast: Boolean, updatProgress: Int,
        callback: RewardCallback, taskExtra: TaskExtra
    ) {
        reportTaskStart(
            taskKey, "multi_time_task", 0, updatProgress, showToast, taskExtra
        )
        queryMultiTimeTask(taskKey, showToast, updatProgress, object : RewardCallback {

            override fun onSuccess(taskProgress: TaskProgress, autoRewardResult: AutoRewardResult) {
                callback.onSuccess(taskProgress, autoRewardResult)
                reportTaskEnd(taskKey)
            }


            override fun onFailed(errorCode: Int, errorMsg: String) {
                callback.onFailed(errorCode, errorMsg)
                reportTaskEnd(taskKey)
            }
        }, taskExtra)
    }

    /**
     * Public entry for one-time tasks. Besides the start event, it tracks custom_task_complete
     * through EventTracker before any query, so this is recorded whatever the outcome.
     */
    fun completeOneTimeTask(
        taskKey: String, showUnclaimedToast: Boolean,
        callback: TaskStatusDetailCallback, step: Int,
        taskExtra: TaskExtra
    ) {
        reportTaskStart(taskKey, "one_time_task", step, 0, showUnclaimedToast, taskExtra)
        EventTracker.InstanceHolder.getInstance().track("custom_task_complete")
        queryOneTimeTask(taskKey, showUnclaimedToast, object : TaskStatusDetailCallback {

            override fun onSuccess(taskStatus: TaskStatus, autoRewardResult: AutoRewardResult) {
                callback.onSuccess(taskStatus, autoRewardResult)
                reportTaskEnd(taskKey)
            }

            override fun onFailed(errorCode: Int, errorMsg: String) {
                callback.onFailed(errorCode, errorMsg)
                reportTaskEnd(taskKey)
            }
        }, step, taskExtra)
    }

    /**
     * Shares its event name with reportProgressReport but maps TaskStatus fields onto it. Target
     * fills both total fields, current fills step_count_done and progress, and remainingCount
     * fills both received fields. reward_amount_can_receive is 1 only for statusCode 1; a null
     * model on failure compares unequal and gives 0.
     */
    private fun reportStepReport(
        taskKey: String?,
        errorCode: Int,
        taskModel: TaskStatus?,
        errorMsg: String?,
        duration: Long
    ) {
        EventLogger.logEvent(
            "customize_task_update_step_report",
            "task_name" to taskKey,
            "code" to errorCode,
            "reward_type" to taskModel?.rewardType,
            "receive_method" to taskModel?.receiveMethod,
            "step_count_total" to taskModel?.target,
            "step_count_done" to taskModel?.current,
            "step_count_received" to taskModel?.remainingCount,
            "progress" to taskModel?.current,
            "reward_amount_total" to taskModel?.target,
            "reward_amount_can_receive" to if (taskModel?.statusCode == 1)
                1 else 0,
            "reward_amount_received" to taskModel?.remainingCount,
            "msg" to errorMsg,
            "duration" to duration
        )
    }

    /**
     * Result codes: -1 means not an auto-claim task, -2 means nothing claimable, -3 means the
     * server claim failed and 0 means claimed. The immediate check comes first, so a non-immediate
     * task with nothing claimable reports -1. Every path returns the same progress object it
     * received.
     */
    private fun claimAutoReward(progress: TaskBase, callback: AutoRewardCallback) {
        if (!progress.isImmediate) {
            Logger2.logDebug(
                "CustomTaskManager", "无法自动领奖 该任务不是自动领奖类型"
            )
            callback.onResult(
                AutoRewardResult(false, -1, null, 0, ""),
                progress
            )
            return
        }
        if (!progress.canReceiveReward()) {
            Logger2.logDebug("CustomTaskManager", "无法自动领奖 该任务无可领取奖励")
            callback.onResult(
                AutoRewardResult(false, -2, null, 0, ""), progress
            )
            return
        }

        val startTime = SystemClock.elapsedRealtime()
        CustomTaskApi.getReward(
            progress.taskKey
        ) { success, errorCode, errToast, jsonObject ->
            if (success && jsonObject != null) {
                logTaskDone(progress.taskKey)
                // The state is refreshed before the callback, so the caller receives the task
                // object after this update.
                progress.refreshState()

                // optInt and optString fall back to 0 and an empty string when a key is missing,
                // so the reward is still built and logged.
                val amount = jsonObject.optInt("reward_amount")
                val type = jsonObject.optString("reward_type")
                val taskReward = TaskReward(progress.taskKey, type, amount)
                reportStepReward(
                    progress.taskKey, 0, taskReward, null,
                    SystemClock.elapsedRealtime() - startTime
                )
                // The server's errorCode and errToast are passed through even on success, next to
                // the local code 0.
                callback.onResult(AutoRewardResult(true, 0, taskReward, errorCode, errToast), progress)
                // The reward-change notification fires only after the caller's callback has run.
                AlveNixManager.getInstance().notifyRewardChange(true, 0, 0)
            } else {
                reportStepReward(
                    progress.taskKey,
                    errorCode,
                    null,
                    errToast,
                    SystemClock.elapsedRealtime() - startTime
                )
                callback.onResult(
                    AutoRewardResult(false, -3, null, errorCode, errToast), progress
                )
                // do_task_fail is logged after the caller has received the -3 result.
                reportTaskFail(progress.taskKey, errorCode)
            }
        }
    }

    /**
     * Logs a multi-time report using the TaskProgress fields directly; on failure progress is
     * null, so every task field is logged as null.
     */
    private fun reportProgressReport(
        taskKey: String?,
        code: Int,
        progress: TaskProgress?,
        errorMsg: String?,
        duration: Long
    ) {
        EventLogger.logEvent(
            "customize_task_update_step_report",
            "task_name" to taskKey,
            "code" to code,
            "reward_type" to progress?.rewardType,
            "receive_method" to progress?.receiveMethod,
            "step_count_total" to progress?.totalStepCount,
            "step_count_done" to progress?.rewardTotalCount,
            "step_count_received" to progress?.rewardReceivedCount,
            "progress" to progress?.progressValue,
            "reward_amount_total" to progress?.rewardAmountTotal,
            "reward_amount_can_receive" to progress?.rewardCanReceive,
            "reward_amount_received" to progress?.rewardReceivedValue,
            "msg" to errorMsg,
            "duration" to duration
        )
    }

    private fun reportStepQuery(taskKey: String?, code: Int, msg: String?, duration: Long) {
        EventLogger.logEvent(
            "customize_task_update_step_query",
            "task_name" to taskKey,
            "code" to code,
            "msg" to msg,
            "duration" to duration
        )
    }

    /**
     * Mirrors queryTaskProgress for one-time tasks through CustomTaskApi.queryProgress, and logs
     * the same step-query event after the caller's callback.
     */
    fun queryTaskStatus(taskKey: String, callback: TaskStatusCallback) {
        val startTime = SystemClock.elapsedRealtime()
        CustomTaskApi.queryProgress(taskKey, object : TaskStatusCallback {

            override fun onSuccess(taskStatus: TaskStatus) {
                callback.onSuccess(taskStatus)
                reportStepQuery(
                    taskKey, 0, null,
                    SystemClock.elapsedRealtime() - startTime
                )
            }

            override fun onFailed(errorCode: Int, errorMsg: String) {
                callback.onFailed(errorCode, errorMsg)
                reportStepQuery(
                    taskKey, errorCode, errorMsg,
                    SystemClock.elapsedRealtime() - startTime
                )
            }
        })
    }

    /**
     * The closing event for both completion entry points, logged after their callers have been
     * notified.
     */
    private fun reportTaskEnd(taskKey: String?) {
        EventLogger.logEvent(
            "customize_task_update_end",
            "task_name" to taskKey,
            )
    }

    /**
     * Goes through reportAppLogEvent on the config manager rather than EventLogger. It may be
     * called several times per report, once for each newly unreceived reward.
     */
    private fun logTaskComplete(taskKey: String?) {
        val configManager = AlveNixConfigManager.getInstance()
        val json = JSONObject()
        json.put("task_name", taskKey)
        configManager.reportAppLogEvent("customize_task_complete", json)
        Logger2.logDebug("CustomTaskManager", "logTaskComplete")
    }

    /**
     * Reached only after a successful getReward, before the task state is refreshed.
     */
    private fun logTaskDone(taskKey: String?) {
        val configManager = AlveNixConfigManager.getInstance()
        val json = JSONObject()
        json.put("task_name", taskKey)
        configManager.reportAppLogEvent("do_task_done", json)
        Logger2.logDebug("CustomTaskManager", "logTaskDone")
    }

    /**
     * Delivers the claim result together with the task object that was passed to claimAutoReward,
     * refreshed if the claim succeeded.
     */
    internal interface AutoRewardCallback {
        /**
         * @param progress 本次调用接口后，任务状态
         */
        fun onResult(result: AutoRewardResult, progress: TaskBase)
    }
}
