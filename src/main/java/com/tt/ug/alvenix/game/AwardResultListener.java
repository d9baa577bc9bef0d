/*
 * Receives the outcome of a task-done request: its data object, or an error code with tips.
 */
package com.tt.ug.alvenix.game;

import org.json.JSONObject;

public interface AwardResultListener {

	void onSuccess(JSONObject dataObj);

	void onError(int errNo, String errTips);
}
