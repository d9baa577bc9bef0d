/*
 * Sends task progress queries, progress reports and reward claims for a task key as JSON POST
 * requests, then turns the server's err_no/err_tips/data reply into callback results. Each public
 * entry point wraps its work in a Runnable and hands it to TaskExecutor. The runnable makes the
 * request through AlveNixConfigManager and posts every outcome through a main-looper Handler, so
 * callbacks run on the main thread. Progress replies go through parseProgressInternal, which sorts
 * the reward steps and derives counts and totals into a TaskProgress. The TaskStatusCallback paths
 * reduce that to a TaskStatus built from the highest step. Report requests first get reward-type
 * fields added by fillReportParamsInternal.
 */
package com.tt.ug.alvenix.game

import android.os.Handler
import android.os.Looper
import app.reward.model.NetResponse
import app.task.reward.TaskExtra
import app.task.reward.TaskProgress
import app.task.reward.TaskProgressCallback
import app.task.reward.TaskStatus
import app.task.reward.TaskStatusCallback
import app.task.reward.TaskStep
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.min

/**
 * 自定义任务API类，负责与服务器进行交互以处理自定义任务相关的操作。
 */
object CustomTaskApi {
	private const val TAG = "CustomTaskApi"

	// 定义服务端接口地址
	private val BASE_URL: String = System.getProperty("reward.base.url") ?: "https://reward-api.example"
	/**
	 * All three endpoints share BASE_URL, which is read once from the reward.base.url system
	 * property when the object is first initialised, with a built-in fallback when the property is
	 * unset.
	 */
	private val REPORT_PROGRESS_URL: String =
		"$BASE_URL/alvenix/open/v1/custom/report_progress"
	private val QUERY_PROGRESS_URL: String = "$BASE_URL/alvenix/open/v1/custom/query_progress"
	private val GET_REWARD_URL: String = "$BASE_URL/alvenix/open/v1/custom/get_reward"

	/**
	 * Every reply that cannot be read yields this code and message: an empty body, unparseable
	 * JSON, missing err_no or err_tips, missing data, or data that parseProgressInternal rejects.
	 */
	private const val RESPONSE_ILLEGAL_MESSAGE = "response illegal"
	private const val CODE_RESPONSE_ILLEGAL = -100

	private const val CODE_INVALID_PARAM = -101
	private const val CODE_EMPTY_TOKEN = -102

	// 用于任务步骤比较的比较器
	internal class StepComparator<T> : Comparator<T> {
		override fun compare(t1: T, t2: T): Int {
			// The unchecked casts hold because parseRewardSteps only sorts TaskStep lists. Steps
			// are ordered by ascending stepValue, so first() is the lowest step and last() is the
			// highest.
			return compareValues((t1 as TaskStep).stepValue, (t2 as TaskStep).stepValue)
		}
	}

	/**
	 * Runnables post every callback through this handler, so results reach callers on the main
	 * thread whichever thread ran the request.
	 */
	private val handler: Handler = Handler(Looper.getMainLooper())

	// 查询任务进度的接口
	@JvmStatic
	fun queryProgress(taskKey: String, callback: TaskStatusCallback) {
		// 提交任务到执行器以查询进度
		TaskExecutor.execute(QueryProgressWithCallbackRunnable(taskKey, callback))
	}

	fun reportProgress(
		taskKey: String, callback: TaskStatusCallback, stepValue: Int, taskExtra: TaskExtra
	) {
		// The token check runs synchronously on the caller's thread, and its onFailed is called
		// directly rather than posted through the handler. Any nonzero callbackRewardType needs a
		// tokenExtra.
		if (taskExtra.callbackRewardType != 0) {
			if (taskExtra.tokenExtra == null) {
				callback.onFailed(CODE_EMPTY_TOKEN, "empty token")
				return
			}
		}
		TaskExecutor.execute(
			ReportProgressWithExtraRunnable(
				taskKey, stepValue, taskExtra, callback
			)
		)
	}

	// 查询使用回调的任务进度
	internal class QueryProgressWithCallbackRunnable(
		private val taskKey: String, private val callback: TaskStatusCallback
	) : Runnable {
		override fun run() {
			val params = JSONObject()
			params.put("task_key", taskKey)

			// 发送HTTP请求查询进度
			var response: NetResponse? = AlveNixConfigManager.getInstance().requestPost(20480, QUERY_PROGRESS_URL, params)
			val content = if (response != null && !response.content.isNullOrEmpty()) {
				response.content
			} else {
				null
			}

			// Content that is not valid JSON becomes null here instead of throwing, so it falls
			// through to the generic illegal-response failure at the end.
			val jsonObject = content?.let { try { JSONObject(it) } catch (e: JSONException) { null } }
			if (jsonObject != null) {
				// A reply is only trusted when both err_no and err_tips are present. Without
				// either, control reaches the final -100 failure.
				if (jsonObject.has("err_no") && jsonObject.has("err_tips")) {
					// 检查响应的错误代码
					if (jsonObject.optInt("err_no") == 0) {
						// 解析成功的响应
						val data = jsonObject.optJSONObject("data") ?: run {
							handler.post(Runnable {
								callback.onFailed(CODE_RESPONSE_ILLEGAL, RESPONSE_ILLEGAL_MESSAGE)
							})
							return
						}

						val result: TaskProgress? = parseProgressInternal(data, taskKey)

						// 如果解析失败，回调失败方法
						if (result == null) {
							handler.post(Runnable {
								callback.onFailed(
									CODE_RESPONSE_ILLEGAL, RESPONSE_ILLEGAL_MESSAGE
								)
							})
							return
						}

						// 回调成功方法
						handler.post(Runnable {
							// parseProgressInternal returns null for an empty reward_steps array,
							// so steps holds at least one entry and last() cannot fail here.
							val steps = result.detailTaskSteps
							// The highest step's status stands for the whole task in the reduced
							// TaskStatus.
							val lastStep = steps.last()
							callback.onSuccess(
								TaskStatus(
									result.taskKey,
									result.rewardType,
									result.receiveMethod,
									result.rewardReceivedValue,
									lastStep.rewardStatus,
									result.progressTotalValue,
									result.progressValue
								)
							)

						})
					} else {
						// 回调失败方法
						handler.post(Runnable {
							callback.onFailed(
								jsonObject.optInt("err_no"), jsonObject.optString("err_tips")
							)
						})
					}
					// This return keeps the generic failure below from being posted as a second
					// callback after an err_no result.
					return
				}
			}

			// 回调失败方法
			handler.post(Runnable {
				callback.onFailed(
					CODE_RESPONSE_ILLEGAL,
					RESPONSE_ILLEGAL_MESSAGE
				)
			})
		}
	}

	@JvmStatic
	fun queryProgressWithCallback(taskKey: String, callback: TaskProgressCallback?) {
		// 提交任务到执行器以查询进度
		TaskExecutor.execute(QueryProgressRunnable(taskKey, callback))
	}

	// 查询进度的逻辑实现
	internal class QueryProgressRunnable(
		private val taskKey: String,
		private val callback: TaskProgressCallback?
	) : Runnable {
		override fun run() {
			val params = JSONObject().apply {
				put("task_key", taskKey)
			}

			// 发送HTTP请求查询进度
			var response: NetResponse? = AlveNixConfigManager.getInstance().requestPost(20480, QUERY_PROGRESS_URL, params)
			val content =
				if (response != null && !response.content.isNullOrEmpty()) response.content else null

			content?.let {
				// return@let leaves only the let block, so a parse failure here, or a missing data
				// object below, reaches the shared -100 failure after it.
				val jsonResponse = (try { JSONObject(it) } catch (e: JSONException) { null }) ?: return@let
				if (jsonResponse.has("err_no") && jsonResponse.has("err_tips")) {
					if (jsonResponse.optInt("err_no") == 0) {
						val dataObject = jsonResponse.optJSONObject("data") ?: return@let
						val result = parseProgressInternal(dataObject, taskKey)

						if (result == null) {
							handler.post {
								callback?.onFailed(
									CODE_RESPONSE_ILLEGAL,
									RESPONSE_ILLEGAL_MESSAGE
								)
							}
							return
						}
						// A TaskProgressCallback gets the full parsed TaskProgress, unlike the
						// TaskStatusCallback paths, which reduce it to a TaskStatus.
						handler.post { callback?.onSuccess(result) }
					} else {
						handler.post {
							callback?.onFailed(
								jsonResponse.optInt("err_no"),
								jsonResponse.optString("err_tips")
							)
						}
					}
					return
				}
			}

			handler.post {
				callback?.onFailed(
					CODE_RESPONSE_ILLEGAL,
					RESPONSE_ILLEGAL_MESSAGE
				)
			}
		}
	}

	// 报告进度的逻辑
	internal class ReportProgressRunnable(
		private val taskKey: String,
		private val stepValue: Int,
		private val taskExtra: TaskExtra,
		private val callback: TaskProgressCallback?
	) : Runnable {
		override fun run() {
			val params = JSONObject().apply {
				put("task_key", taskKey)
				put("step_value", stepValue)
				// Adds the reward-type fields after task_key and step_value. Validation problems
				// in taskExtra are only logged there, so the request is still sent.
				fillReportParamsInternal(this, taskExtra)  // 填充报告参数
			}

			// 发送HTTP请求报告进度
			var response: NetResponse? = AlveNixConfigManager.getInstance().requestPost(20480, REPORT_PROGRESS_URL, params)
			val content =
				if (response != null && !response.content.isNullOrEmpty()) response.content else null

			content?.let {
				val jsonResponse = (try { JSONObject(it) } catch (e: JSONException) { null }) ?: return@let
				if (jsonResponse.has("err_no") && jsonResponse.has("err_tips")) {
					if (jsonResponse.optInt("err_no") == 0) {
						val dataObject = jsonResponse.optJSONObject("data") ?: return@let
						val result = parseProgressInternal(dataObject, taskKey)

						if (result == null) {
							handler.post {
								callback?.onFailed(
									CODE_RESPONSE_ILLEGAL,
									RESPONSE_ILLEGAL_MESSAGE
								)
							}
							return
						}
						handler.post { callback?.onSuccess(result) }
					} else {
						handler.post {
							callback?.onFailed(
								jsonResponse.optInt("err_no"),
								jsonResponse.optString("err_tips")
							)
						}
					}
					// Both the success and err_no branches end here, so the fallback failure after
					// the let block runs only when the reply was unreadable.
					return
				}
			}

			handler.post {
				callback?.onFailed(
					CODE_RESPONSE_ILLEGAL,
					RESPONSE_ILLEGAL_MESSAGE
				)
			}
		}
	}

	fun reportProgressWithCallback(
		taskKey: String,
		stepValue: Int,
		callback: TaskProgressCallback?,
		taskExtra: TaskExtra
	) {
		// Check if callback reward type requires a token
		if (taskExtra.callbackRewardType != 0 && taskExtra.tokenExtra == null) {
			callback?.onFailed(CODE_EMPTY_TOKEN, "empty token")
			return
		}

		// Submit the runnable to execute the report progress
		TaskExecutor.execute(
			ReportProgressRunnable(
				taskKey,
				stepValue,
				taskExtra,
				callback
			)
		)
	}

	// 报告进度的包装逻辑
	internal class ReportProgressWithExtraRunnable(
		private val taskKey: String,
		private val stepValue: Int,
		private val taskExtra: TaskExtra,
		private val callback: TaskStatusCallback
	) : Runnable {
		override fun run() {
			val params = JSONObject().apply {
				put("task_key", taskKey)
				put("step_value", stepValue)
				fillReportParamsInternal(this, taskExtra)  // 填充报告参数
			}

			// 发送HTTP请求报告进度
			var response: NetResponse? = AlveNixConfigManager.getInstance().requestPost(20480, REPORT_PROGRESS_URL, params)
			val content =
				if (response != null && !response.content.isNullOrEmpty()) response.content else null

			content?.let {
				val jsonResponse = (try { JSONObject(it) } catch (e: JSONException) { null }) ?: return@let
				if (jsonResponse.has("err_no") && jsonResponse.has("err_tips")) {
					if (jsonResponse.optInt("err_no") == 0) {
						// This runnable reports a missing data object as its own failure and
						// returns, with the same code and message the fallback would give.
						val dataObject = jsonResponse.optJSONObject("data")
						if (dataObject == null) {
							// 回调失败方法
							handler.post {
								callback.onFailed(
									CODE_RESPONSE_ILLEGAL,
									RESPONSE_ILLEGAL_MESSAGE
								)
							}
							return
						}

						val result = parseProgressInternal(dataObject, taskKey)
						if (result == null) {
							handler.post {
								callback.onFailed(
									CODE_RESPONSE_ILLEGAL,
									RESPONSE_ILLEGAL_MESSAGE
								)
							}
							return
						}


						// 回调成功方法
						handler.post {
							val result1 = result
							val steps = result1.detailTaskSteps
							val lastStep = steps.last()
							callback.onSuccess(
								TaskStatus(
									result1.taskKey,
									result1.rewardType,
									result1.receiveMethod,
									result1.rewardReceivedValue,
									lastStep.rewardStatus,
									result1.progressTotalValue,
									result1.progressValue
								)
							)
						}
						// The error branch below has no else, so this return stops a successful
						// reply from also posting an err_no failure.
						return
					}

					// 回调失败方法
					handler.post {
						callback.onFailed(
							jsonResponse.optInt("err_no"),
							jsonResponse.optString("err_tips")
						)
					}
					return
				}
			}

			// 回调失败方法
			handler.post {
				callback.onFailed(
					CODE_RESPONSE_ILLEGAL,
					RESPONSE_ILLEGAL_MESSAGE
				)
			}
		}
	}

	// 解析任务进度的内部方法
	private fun parseProgressInternal(jsonObject: JSONObject, taskKey: String): TaskProgress? {
		// 确保包含必要的字段
		if (!jsonObject.has("step_value")) {
			// A reply without step_value is rejected outright. All the other fields fall back to
			// optInt/optString defaults.
			return null
		}

		val stepValue = jsonObject.optInt("step_value")
		val targetValue = jsonObject.optInt("target_value")
		val receiveMethod = jsonObject.optString("receive_method")
		val stepsArray = jsonObject.optJSONArray("reward_steps")

		// A missing or empty reward_steps array returns null, which guarantees the first() and
		// last() calls below always have a step.
		var taskSteps = stepsArray?.let {
			if (it.length() > 0) it else null
		}?.let {
			parseRewardSteps(it)
		} ?: return null

		// With target_value 0 the lowest step's value stands in for progress. For example, with
		// steps 10, 20 and 30 and target 0, progressValue is 10. The targetValue == 0 flag is also
		// passed to TaskProgress.
		val progressValue = if (targetValue == 0) taskSteps.first().stepValue else targetValue

		val totalSteps = taskSteps.size
		val receivedValue = taskSteps.first().stepValue
		// The three counts split steps by status 2, 1 and 0. For example, statuses 2, 1 and 0 with
		// amounts 5, 8 and 12 give one step in each count and a finalReward of 5, since only
		// status-2 amounts are summed.
		val rewardedCount = taskSteps.count { it.rewardStatus == 2 }
		val currentCount = taskSteps.count { it.rewardStatus == 1 }
		val incompleteCount = taskSteps.count { it.rewardStatus == 0 }
		val finalReward = taskSteps.sumOf { if (it.rewardStatus == 2) it.rewardAmount else 0 }
		// The reward type comes from the highest step only.
		val rewardType = taskSteps.last().rewardType
		// Caps the reported step at the highest step's value. For example, step_value 25 with a
		// highest step of 30 gives 25.
		val clampedStepValue = min(stepValue, taskSteps.last().stepValue)

		return TaskProgress(
			taskKey,
			rewardType,
			receiveMethod,
			targetValue == 0,
			clampedStepValue,
			progressValue,
			receivedValue,
			totalSteps,
			rewardedCount,
			currentCount,
			incompleteCount,
			finalReward,
			taskSteps,
			0,
			0
		)
	}

	// 解析奖励步骤并按步骤值排序
	private fun parseRewardSteps(stepsArray: JSONArray): List<TaskStep> {
		val steps = ArrayList<TaskStep>()
		for (index in 0 until stepsArray.length()) {
			val step = stepsArray.getJSONObject(index)
			steps.add(
				TaskStep(
					step.optString("desc"),
					step.optInt("step_value"),
					step.optString("reward_type"),
					step.optInt("reward_amount"),
					step.optInt("step_status")
				)
			)
		}
		// sortedWith is stable, so steps with equal step_value keep their array order.
		return steps.sortedWith(StepComparator())
	}

	private fun fillReportParamsInternal(jsonObject: JSONObject, taskExtra: TaskExtra) {
		// 根据奖励类型检查相关参数
		when (taskExtra.callbackRewardType) {
			// Reward type 1 requires a positive amount and type 2 a positive cpm. A bad value is
			// only logged, and the request still goes out with it.
			1 -> {
				// 如果奖励类型是金额，检查数量
				if (taskExtra.amount <= 0) {
					Logger2.logError(TAG, "\u5fc5\u987b\u4f20\u5165\u6570\u989d")
				}
			}

			2 -> {
				// 如果奖励类型是CPM，检查CPM
				if (taskExtra.cpm <= 0) {
					Logger2.logError(TAG, "\u5fc5\u987b\u4f20\u5165cpm")
				}
			}
		}

		// The values sent depend on the type. Type 2 sends the encrypted cpm as mcp and mrd 0.
		// Type 1 sends an empty mcp and the amount as mrd. Any other type sends an empty mcp and
		// mrd 0.
		jsonObject.put("callback_reward_type", taskExtra.callbackRewardType)

		// 根据奖励类型处理CPM值
		if (taskExtra.callbackRewardType == 2) {
			// 如果是CPM类型，则加密处理CPM值
			jsonObject.put("mcp", CryptoUtil.encrypt(taskExtra.cpm.toString(), CryptoUtil.key))
		} else {
			jsonObject.put("mcp", "")
		}

		// 设置实际奖励数量
		jsonObject.put("mrd", if (taskExtra.callbackRewardType == 1) taskExtra.amount else 0)

		// 设置奖励类型
		jsonObject.put("reward_type", taskExtra.rewardType ?: "")

		// Null rewardType and ritId are sent as empty strings. isSubRit and tokenExtra are left
		// out entirely when null.
		jsonObject.put("mrit", taskExtra.ritId ?: "")

		// 如果子RIT不为空，则加入到JSON中
		if (taskExtra.isSubRit != null) {
			jsonObject.put("is_sub_rit", taskExtra.isSubRit)
		}

		// 如果有token extra信息，加入到JSON中
		if (taskExtra.tokenExtra != null) {
			jsonObject.putOpt("extra", taskExtra.tokenExtra)
		}
	}

	/**
	 * 获取奖励
	 */
	@JvmStatic
	fun getReward(
		taskKey: String, callback: (success: Boolean, errCode: Int, errMsg: String?, data: JSONObject?) -> Unit
	) {
		// 提交任务以获取奖励信息
		TaskExecutor.execute(GetRewardRunnable(taskKey, callback))
	}

	/**
	 * 获取奖励的执行任务
	 */
	internal class GetRewardRunnable(
		private val taskKey: String, private val callback: (success: Boolean, errCode: Int, errMsg: String?, data: JSONObject?) -> Unit
	) : Runnable {
		override fun run() {
			val requestParams = JSONObject()
			requestParams.put("task_key", taskKey)

			// Unlike the progress runnables, this one does not catch JSONException when it parses
			// the body below.
			var result: NetResponse? = AlveNixConfigManager.getInstance().requestPost(20480, GET_REWARD_URL, requestParams)

			val responseContent: String? = result?.content

			if (responseContent != null && responseContent.isNotEmpty()) {
				val responseJson = JSONObject(responseContent)
				if (!responseJson.has("err_no") || !responseJson.has("err_tips")) {
					handler.post {
						callback(
							false, CODE_RESPONSE_ILLEGAL, RESPONSE_ILLEGAL_MESSAGE, null
						)
					}
					return
				}

				if (responseJson.optInt("err_no") == 0) {
					val dataJson: JSONObject? = responseJson.optJSONObject("data")
					if (dataJson == null) {
						handler.post {
							callback(
								false, CODE_RESPONSE_ILLEGAL, RESPONSE_ILLEGAL_MESSAGE, null
							)
						}
						return
					}

					// Reward_no separates a granted reward from a refused one. For example, err_no
					// 0 with reward_no 3 reports failure with code 3, a null message and no data.
					// Only reward_no 0 passes data on.
					val rewardNo: Int = dataJson.optInt("reward_no")
					if (rewardNo == 0) {
						handler.post { callback(true, 0, null, dataJson) }
						return
					}
					handler.post { callback(false, rewardNo, null, null) }
					return
				}

				handler.post {
					callback(
						false,
						responseJson.optInt("err_no"),
						responseJson.optString("err_tips"),
						null
					)
				}
				return
			}

			// Reached only when the reply is null or has empty content.
			handler.post {
				callback(
					false,
					CODE_RESPONSE_ILLEGAL,
					RESPONSE_ILLEGAL_MESSAGE,
					null
				)
			}
		}
	}
}
