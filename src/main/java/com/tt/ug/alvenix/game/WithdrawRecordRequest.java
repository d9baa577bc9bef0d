/*
 * Fetches a single withdrawal record by id through `AlveNixSdk.get` and maps the response into one
 * `TaskInfo` for an `ObjectListCallback`. It uses the same field mapping as the entries in
 * `WithdrawRecordListRequest`. A null response or a parse error reports 10002 with an empty tip,
 * and SDK failures pass their code and tip through. Only errors thrown synchronously by `run` are
 * posted to the main looper.
 */
package com.tt.ug.alvenix.game;

import android.os.Handler;
import android.os.Looper;

import app.reward.model.TaskInfo;
import api.reward.callback.JsonResultCallback;
import api.reward.callback.ObjectListCallback;
import alvenix.sdk.init.AlveNixSdk;

import org.json.JSONObject;

public final class WithdrawRecordRequest extends Object implements Runnable {
    /**
     * May be null; delivery paths check it before calling.
     */
    public ObjectListCallback callback;
    /**
     * Appended as-is, so "abc" gives `TAKE_CASH_RECORD_URL` + "?take_cash_record_id=abc", and a
     * null id gives "take_cash_record_id=null".
     */
    private String recordId;

    public WithdrawRecordRequest(String recordId, ObjectListCallback callback) {
        super();
        this.callback = callback;
        this.recordId = recordId;
    }

    public static ObjectListCallback getCallback(WithdrawRecordRequest withdrawRecordRequest) {
        return withdrawRecordRequest.callback;
    }

    public final void run() {
        Handler mainHandler = new Handler(Looper.getMainLooper());

        try {
            String recordUrl = ApiUrls.TAKE_CASH_RECORD_URL;
            StringBuilder recordUrlBuilder = new StringBuilder(recordUrl);
            recordUrlBuilder.append("?");
            recordUrlBuilder.append("take_cash_record_id=" + recordId);
            AlveNixSdk.get(recordUrlBuilder.toString(), new JsonResultCallback() {
                public void onSuccess(JSONObject successJsonObj) {
                    // Fields are read from the top-level response object itself, not from a nested
                    // data object.
                    if (successJsonObj != null && getCallback(WithdrawRecordRequest.this) != null) {
                        try {
                            final TaskInfo info = new TaskInfo();
                            // cash_amount goes to status, reason to the task key, times to start
                            // and end, status to progress, take_cash_type to type, and id to the
                            // label; missing keys become 0 or "".
                            info.setStatus(successJsonObj.optInt("cash_amount"));
                            info.setTaskKey(successJsonObj.optString("reason"));
                            info.setStartTime(successJsonObj.optLong("create_time"));
                            info.setEndTime(successJsonObj.optLong("modify_time"));
                            info.setProgress(successJsonObj.optInt("status"));
                            info.setType(successJsonObj.optInt("take_cash_type"));
                            info.setLabel(successJsonObj.optString("id"));
                            getCallback(WithdrawRecordRequest.this).onLoaded(info);
                        } catch (Exception err) {
                            Logger2.logDebugThrowable("pangrowth-alvenix", err.getMessage(), err);
                            if (getCallback(WithdrawRecordRequest.this) != null) {
                                getCallback(WithdrawRecordRequest.this).onFailed(10002, "");
                                return;
                            }
                        }
                    } else if (getCallback(WithdrawRecordRequest.this) != null) {
                        getCallback(WithdrawRecordRequest.this).onFailed(10002, "");
                    }

                }

                // SDK-level failures are forwarded with their code and tip unchanged.
                public void onFailed(int errCode, String errTip) {
                    if (getCallback(WithdrawRecordRequest.this) != null) {
                        getCallback(WithdrawRecordRequest.this).onFailed(errCode, errTip);
                    }

                }
            });
        } catch (Throwable err) {
            mainHandler.post(new Runnable() {
                public void run() {
                    if (callback != null) {
                        callback.onFailed(10002, "");
                    }

                }
            });
        }

    }
}
