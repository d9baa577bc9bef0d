/*
 * Loads the withdrawal page's task list through `AlveNixSdk.get` and maps each entry of
 * "take_cash_tasks" into an `ActionConfig` for a `PermissionListCallback`. A null response, a
 * missing array or a parse error reports 10002 with an empty tip, and SDK failures pass through.
 * Only errors thrown synchronously by `run` are posted to the main looper; other results arrive on
 * whatever thread the SDK callback uses.
 */
package com.tt.ug.alvenix.game;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.reward.model.ActionConfig;
import api.reward.callback.JsonResultCallback;
import api.reward.callback.PermissionListCallback;
import alvenix.sdk.init.AlveNixSdk;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WithdrawTaskListRequest extends Object implements Runnable {
    /**
     * May be null; delivery paths check it before calling.
     */
    public PermissionListCallback callback;

    public WithdrawTaskListRequest(PermissionListCallback callback) {
        super();
        this.callback = callback;
    }

    public static PermissionListCallback getCallback(WithdrawTaskListRequest withdrawTaskListRequest) {
        return withdrawTaskListRequest.callback;
    }

    public final void run() {
        Handler mainHandler = new Handler(Looper.getMainLooper());

        try {
            // The fixed page-data URL is requested without query parameters.
            AlveNixSdk.get(ApiUrls.TAKE_CASH_PAGE_DATA_URL, new JsonResultCallback() {

                public void onSuccess(JSONObject successJsonObj) {
                    if (successJsonObj != null && getCallback(WithdrawTaskListRequest.this) != null) {
                        try {
                            JSONArray dataArray = successJsonObj.optJSONArray("take_cash_tasks");
                            final List<ActionConfig> configList = new ArrayList<>();
                            // A missing array is a failure, while an empty array gives an empty
                            // list to `onResult`.
                            if (dataArray == null) {
                                getCallback(WithdrawTaskListRequest.this).onFailed(10002, "");
                                return;
                            }

                            for (int index = 0; index < dataArray.length(); index++) {
                                JSONObject itemObj = dataArray.getJSONObject(index);
                                ActionConfig config = new ActionConfig();
                                // "pre_check_err_no" is stored as the action type, becoming 0 when
                                // absent.
                                config.setActionType(itemObj.optInt("pre_check_err_no"));
                                String category = itemObj.optString("task_category");
                                // Only a category exactly equal to "daily" sets enabled; other or
                                // missing categories leave the `ActionConfig` default.
                                if ("daily".equals(category)) {
                                    config.setEnabled(true);
                                }

                                // "task_key" is kept in the action URL field.
                                config.setActionUrl(itemObj.optString("task_key"));
                                configList.add(config);
                            }

                            getCallback(WithdrawTaskListRequest.this).onResult(configList);
                        } catch (Throwable err) {
                            // Any error while reading entries is logged and reported as 10002 with
                            // an empty tip.
                            Logger2.logDebugThrowable("pangrowth-alvenix", err.getMessage(), err);
                            if (getCallback(WithdrawTaskListRequest.this) != null) {
                                getCallback(WithdrawTaskListRequest.this).onFailed(10002, "");
                                return;
                            }
                        }
                    } else if (getCallback(WithdrawTaskListRequest.this) != null) {
                        getCallback(WithdrawTaskListRequest.this).onFailed(10002, "");
                    }

                }

                // SDK-level failures are forwarded with their code and tip unchanged.
                public void onFailed(int errCode, String errTip) {
                    if (getCallback(WithdrawTaskListRequest.this) != null) {
                        getCallback(WithdrawTaskListRequest.this).onFailed(errCode, errTip);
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
