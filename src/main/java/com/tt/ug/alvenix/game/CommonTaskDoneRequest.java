/*
 * Reports a common task as done by posting its task key to task/done/common under the configured
 * URL prefix, waiting for the response on the calling thread, then calls the listener on the main
 * looper. An empty response or any thrown error gives onError(-1, ""). A non-zero err_no gives
 * onError with that code and err_tips. A zero err_no with a data object gives onSuccess, and one
 * without a data object ends with no callback.
 */
package com.tt.ug.alvenix.game;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.ug.sdk.pandant.view.PendantViewConfigManager;

import org.json.JSONObject;

/**
 * 上报通用任务完成情况.
 */
public final class CommonTaskDoneRequest implements Runnable {

	public AwardResultListener listener;

	private int errorCode;

	private String taskKey;

	public CommonTaskDoneRequest(AwardResultListener listener, String taskKey) {
		this.listener = listener;
		this.taskKey = taskKey;
	}

	@Override
	public final void run() {

		// Created before the try so the catch can post the failure; it is bound to the main
		// looper, so callbacks run there whatever thread calls run.
		final Handler mainHandler = new Handler(Looper.getMainLooper());

		try {
			StringBuilder sb = new StringBuilder();
            String baseUrl = PendantViewConfigManager.getInstance().getUrlPrefix();

			sb.append(baseUrl).append("task/done/common");

			JSONObject jsonObject = new JSONObject();
			jsonObject.putOpt("task_key", taskKey);
			String response = PendantViewConfigManager.getInstance().executePost(20480, sb.toString(), jsonObject);
			if (TextUtils.isEmpty(response)) {
				mainHandler.post(() -> {
					if (listener != null) {
						listener.onError(-1, "");
					}
				});
				return;
			}

			JSONObject jsonRoot = new JSONObject(response);

			final int errNo = jsonRoot.optInt("err_no");
			final String errTips = jsonRoot.optString("err_tips");

			if (errNo != 0) {
				mainHandler.post(() -> {
					if (listener != null) {
						listener.onError(errNo, errTips);
					}
				});
				return;
			}

			final JSONObject dataObj = jsonRoot.optJSONObject("data");

			if (dataObj == null) {
				return;
			}

			// 在主线程调用 listener 方法
			Handler success = new Handler(Looper.getMainLooper());
			success.post(new Runnable() {
				@Override
				public void run() {
					if (listener != null) {
						listener.onSuccess(dataObj);
					}

				}
			});
		} catch (Throwable e) {
			mainHandler.post(() -> {
				if (listener != null) {
					listener.onError(-1, "");
				}
			});
		}
	}
}
