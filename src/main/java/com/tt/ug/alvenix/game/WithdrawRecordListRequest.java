/*
 * Fetches one page of cash-withdrawal records through `AlveNixSdk.get` and maps each record into a
 * `TaskInfo` for an `ItemListCallback2`. The list is delivered together with the "has_more" flag
 * and the "offset" from the response. That offset string is handed back unchanged, so a caller can
 * pass it as the offset of the next request. Results from the SDK callback are delivered on
 * whichever thread it runs on; only the outer catch posts to the main looper.
 */
package com.tt.ug.alvenix.game;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.reward.model.TaskInfo;
import api.reward.callback.JsonResultCallback;
import api.reward.callback.ItemListCallback2;
import alvenix.sdk.init.AlveNixSdk;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WithdrawRecordListRequest extends Object implements Runnable {
    /**
     * May be null; delivery paths check it before calling.
     */
    public ItemListCallback2 callback;
    /**
     * Page size, copied into the "num" query parameter without any range check.
     */
    private int num;
    /**
     * Paging cursor kept as a string; it is never null or empty after the constructor.
     */
    private String offset;

    public WithdrawRecordListRequest(final int num, String offset, ItemListCallback2 callback) {
        super();
        this.callback = callback;
        this.num = num;
        this.offset = offset;
        // A null or "" offset becomes "0", so a first page with num 20 queries "?num=20&offset=0".
        if (TextUtils.isEmpty(offset)) {
            this.offset = "0";
        }

    }

    public static ItemListCallback2 getCallback(WithdrawRecordListRequest withdrawRecordListRequest) {
        return withdrawRecordListRequest.callback;
    }

    public final void run() {
        Handler mainHandler = new Handler(Looper.getMainLooper());

        try {
            String takeCashRecordListUrl = ApiUrls.TAKE_CASH_RECORD_LIST_URL;
            StringBuilder urlBuilder = new StringBuilder(takeCashRecordListUrl);
            urlBuilder.append("?");
            urlBuilder.append("num=" + num);
            urlBuilder.append("&");
            urlBuilder.append("offset=" + offset);
            AlveNixSdk.get(urlBuilder.toString(), new JsonResultCallback() {
                public void onSuccess(JSONObject successJsonObj) {
                    // When the response object is null, the caller gets a 10002 failure.
                    if (successJsonObj == null) {
                        if (getCallback(WithdrawRecordListRequest.this) != null) {
                            getCallback(WithdrawRecordListRequest.this).onFailed(10002, "");
                        }
                        return;
                    }
                    if (successJsonObj != null && getCallback(WithdrawRecordListRequest.this) != null) {
                        try {
                            // `optString` gives "" and `optBoolean` gives false when the keys are
                            // missing, so such a response reports no more pages and an empty
                            // offset.
                            final String nextOffset = successJsonObj.optString("offset");
                            final boolean hasMore = successJsonObj.optBoolean("has_more");
                            JSONArray recordList = successJsonObj.optJSONArray("record_list");
                            final List<TaskInfo> taskInfoList = new ArrayList<>();
                            // A missing "record_list" is a failure, whereas an empty array gives a
                            // successful empty list.
                            if (recordList == null) {
                                getCallback(WithdrawRecordListRequest.this).onFailed(10002, "");
                                return;
                            }

                            for (int index = 0; index < recordList.length(); index++) {
                                JSONObject itemObj = recordList.getJSONObject(index);
                                final TaskInfo info = new TaskInfo();
                                // `TaskInfo` fields are reused. cash_amount goes to status, reason
                                // to the task key, and create and modify times to start and end
                                // time. status goes to progress, take_cash_type to type, and id to
                                // the label, so consumers must read them by this mapping.
                                info.setStatus(itemObj.optInt("cash_amount"));
                                info.setTaskKey(itemObj.optString("reason"));
                                info.setStartTime(itemObj.optLong("create_time"));
                                info.setEndTime(itemObj.optLong("modify_time"));
                                info.setProgress(itemObj.optInt("status"));
                                info.setType(itemObj.optInt("take_cash_type"));
                                info.setLabel(itemObj.optString("id"));
                                taskInfoList.add(info);
                            }

                            getCallback(WithdrawRecordListRequest.this).onSuccess(taskInfoList, hasMore, nextOffset);
                        } catch (Throwable err) {
                            // Any error while building the list is logged under its own tag and
                            // reported as 10002 with an empty tip.
                            Logger2.logDebugThrowable("GetWithdrawInfoListRequest", err.getMessage(), err);
                            if (getCallback(WithdrawRecordListRequest.this) != null) {
                                getCallback(WithdrawRecordListRequest.this).onFailed(10002, "");
                                return;
                            }
                        }
                    }

                }

                // SDK-level failures are forwarded with their code and tip unchanged.
                public void onFailed(int errCode, String errTip) {
                    if (getCallback(WithdrawRecordListRequest.this) != null) {
                        getCallback(WithdrawRecordListRequest.this).onFailed(errCode, errTip);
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
