package com.tt.ug.alvenix.game

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import api.reward.callback.AdCallback
import api.reward.callback.RewardCallback
import app.reward.model.CheckRewardResult
import app.reward.model.PageUrlBuilder
import app.task.listener.EventListenerHost
import app.task.listener.ListenerMarker
import org.json.JSONObject

/**
 * A native task entry (TaskViewFactory): its layout, inflated once, and the task calls its tap runs through the
 * SDK (check a task's reward, run its get_reward schema).
 */
abstract class BaseTaskView(val context: Context) : ListenerMarker {
    private var root: View? = null
    val view: View get() = root ?: LayoutInflater.from(context).inflate(getLayoutId(), null, false).also { root = it; onBindView(it) }

    abstract fun getLayoutId(): Int

    abstract fun onBindView(view: View)

    open fun refresh() {}

    open fun findCachedViewById(i: Int): View? = findViewById(i)

    open fun clearViewCache() {}

    fun <T : View> findViewById(id: Int): T = view.findViewById(id)

    /** True while the SDK has not started; a tap then does nothing. */
    fun isTaskDisabled() = !AlveNixManager.getInstance().isInitialized

    fun showToast(text: String) = AlveNixConfigManager.getInstance().showToast(context, text)

    /** Runs a task's schema (an intent://get_reward one runs the task here); done runs once it answers. */
    fun openSchema(schema: PageUrlBuilder, done: () -> Unit) {
        AlveNixManager.getInstance().dispatchTask(context, schema, object : RewardCallback() {
            override fun onSuccess(adBinder: JSONObject?, adBind: EventListenerHost?) = done()
            override fun onFail(errorCode: Int, errorMsg: String?) {
                errorMsg?.takeIf { it.isNotEmpty() }?.let { showToast(it) }
                done()
            }
        })
    }

    /** Gets a task's reward now (intent://get_reward?task_key=...). */
    fun startTask(taskKey: String, done: () -> Unit) = openSchema(getRewardSchema(taskKey), done)

    /** Checks a task first and runs the schema its check answers. */
    fun doTask(taskKey: String, done: () -> Unit) {
        fetchTaskStatus(taskKey, { showToast(it); done() }) { openSchema(PageUrlBuilder.Builder().fallbackUrl(schema).build(), done) }
    }

    /** Gets a task's reward and hands on what the SDK answers (the treasure box: its next opening time). */
    fun requestTask(taskKey: String, done: (JSONObject) -> Unit) {
        AlveNixManager.getInstance().dispatchTask(context, getRewardSchema(taskKey), object : RewardCallback() {
            override fun onSuccess(adBinder: JSONObject?, adBind: EventListenerHost?) = done(adBinder ?: JSONObject())
            override fun onFail(errorCode: Int, errorMsg: String?) {
                errorMsg?.takeIf { it.isNotEmpty() }?.let { showToast(it) }
                done(JSONObject())
            }
        })
    }

    companion object {
        private fun getRewardSchema(taskKey: String) = PageUrlBuilder.Builder().fallbackUrl("intent://get_reward?task_key=$taskKey").build()

        /** A task's state as the SDK's check answers it (CheckRewardResult.data). */
        fun fetchTaskStatus(taskKey: String, done: (JSONObject) -> Unit) = fetchTaskStatus(taskKey, { done(JSONObject()) }) { done(data ?: JSONObject()) }

        private fun fetchTaskStatus(taskKey: String, fail: (String) -> Unit, done: CheckRewardResult.() -> Unit) {
            AlveNixManager.getInstance().checkTaskReward(taskKey, object : AdCallback {
                override fun onSuccess(result: CheckRewardResult) = result.done()
                override fun onFail(errorCode: Int, errorMsg: String?) = fail(errorMsg ?: "")
            })
        }
    }
}
