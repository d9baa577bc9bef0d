/*
 * Fetches progress bar data with a GET to widget/process_bar under the configured URL prefix and
 * reports to the listener on the main looper. An empty response, a non-zero err_no and any thrown
 * error all map to onFailure with no details. A zero err_no with a data object gives onSuccess,
 * and one without a data object gives no callback.
 */
package com.tt.ug.alvenix.game;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.ug.sdk.pandant.view.PendantViewConfigManager;

import org.json.JSONObject;

/**
 * 拉取进度条.
 */
public final class ProcessBarRequest implements Runnable {

	public ProcessBarListener listener;

	private String errorTips;

	public ProcessBarRequest(ProcessBarListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {

		// Bound to the main looper so that failure callbacks posted from the catch also land on
		// the UI thread.
		final Handler mainHandler = new Handler(Looper.getMainLooper());

		try {
			StringBuilder sb = new StringBuilder();
            String baseUrl = PendantViewConfigManager.getInstance().getUrlPrefix();
			sb.append(baseUrl).append("widget/process_bar");
			String response = PendantViewConfigManager.getInstance().executeGet(20480, sb.toString());
			if (TextUtils.isEmpty(response)) {
				mainHandler.post(() -> {
					if (listener != null) {
						listener.onFailure();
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
						listener.onFailure();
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
					listener.onFailure();
				}
			});
		}
	}

	/**
	 * Callbacks run on the main thread; onFailure carries no code or message, so causes of failure
	 * cannot be told apart here.
	 */
	public interface ProcessBarListener {

		void onSuccess(JSONObject json);

		void onFailure();
	}
}
