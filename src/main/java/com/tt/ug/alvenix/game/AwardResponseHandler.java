/*
 * Applies a task-done response for one AwardFetchTask to its controller and view. onSuccess reads
 * the data object into an AwardEvent, may change the next loop length, and hands the event to the
 * view with a listener that restarts the timer unless today_completed is true. A finished day also
 * sets the controller enabled and stores today's date under done_read_task_today_date. Each
 * accepted response is then logged as task_done_pendant and a reward change is announced. onError
 * forwards the code and tips to the view.
 */
package com.tt.ug.alvenix.game;

import app.reward.model.IncomeInfo2;

import android.text.TextUtils;

import com.bytedance.ug.sdk.pandant.view.PendantViewConfigManager;
import com.bytedance.ug.sdk.pandant.view.model.AwardEvent;

import org.json.JSONException;
import org.json.JSONObject;

public final class AwardResponseHandler implements AwardResultListener {

    public final AwardFetchTask fetchTask;

    public final boolean fromAlvenix;

    public AwardResponseHandler(AwardFetchTask task, boolean isFromAlvenix) {
        fetchTask = task;
        fromAlvenix = isFromAlvenix;
    }

    @Override
    public final void onSuccess(final JSONObject dataObj) {

        // A null data object is ignored: there is no view call and no timer restart.
        if (dataObj != null) {

            int rewardNo = dataObj.optInt("reward_no");

            // A reward_no of 10009 with non-empty reward_tips is reported through onError with
            // those values instead of as an award, and the rest of the method is skipped.
            if (rewardNo == 10009 && !TextUtils.isEmpty(dataObj.optString("reward_tips"))) {
                onError(dataObj.optInt("reward_no"), dataObj.optString("reward_tips"));
                return;
            }
            int coinCount = dataObj.optInt("reward_amount");
            int cashAmount = dataObj.optInt("cash_amount");
            final boolean allDone = dataObj.optBoolean("today_completed");
            final boolean showNewbie = dataObj.optBoolean("show_newbie");

            final int taskCompletedTime;
            final int nextDuration;
            final int hitAbDetail;

            JSONObject treasureInfo = dataObj.optJSONObject("treasure_info");

            // The value is taken as seconds: 30 becomes 30000 ms, which is 600 ticks of 50 ms for
            // the next loop; 0 or a missing key keeps the current duration.
            nextDuration = dataObj.optInt("next_loop_duration", 0);
            if (nextDuration > 0) {
                fetchTask.controller.setDurationMs((long) (nextDuration * 1000));
            }

            // Without treasure_info, both the completed count and hit_ab_detail default to 0.
            if (treasureInfo != null) {
                taskCompletedTime = treasureInfo.optInt("has_completed_times");
                hitAbDetail = treasureInfo.optInt("hit_ab_detail");
            } else {
                taskCompletedTime = 0;
                hitAbDetail = 0;
            }

            JSONObject feedDetail = dataObj.optJSONObject("feed_detail");
            boolean canPopUpToast = false;
            String toastContent = "";
            if (feedDetail != null) {
                canPopUpToast = feedDetail.optBoolean("can_pop_up_toast");
                toastContent = feedDetail.optString("toast_info");
            }

            // 返回一个奖励结果。
            boolean isShowIncome = dataObj.optBoolean("is_show_income", false);
            IncomeInfo2 incomeInfo = IncomeInfo2.parse(dataObj.optJSONObject("income_info"));
            final AwardEvent awardEvent = new AwardEvent(allDone, coinCount, cashAmount, showNewbie, taskCompletedTime, hitAbDetail, canPopUpToast, toastContent, incomeInfo, isShowIncome);

            // With no view, the event is dropped and nothing here restarts the timer.
            if (fetchTask.controller.getView() != null) {
                fetchTask.controller.getView().onAward(awardEvent, new AwardProgressController.AwardDoneListener() {
                    @Override
                    public void onDone() {
                        // 金币领取完毕，开始计时.
                        if (!allDone) {
                            // The 50 matches the controller's tick interval; getTimer creates a
                            // new Timer because the tick that ended the loop cancelled the old
                            // one.
                            fetchTask.controller.getTimer().schedule(fetchTask.controller.getTimerTask(), 0, 50);
                            fetchTask.controller.updateProgress(fetchTask.controller.getView());
                        }
                    }
                });
            }

            // The date key is written in yyyy-MM-dd form from the current clock.
            if (allDone) {
                fetchTask.controller.setEnabled(true);

                ProductSpCache
                        .get(PendantViewConfigManager.getInstance().getContext())
                        .putString("done_read_task_today_date", DateFormatter.format(System.currentTimeMillis(), "yyyy-MM-dd"));

            }

            // A JSONException is only printed, so the event is still sent with whatever was put.
            JSONObject params = new JSONObject();
            try {
                params.put("enter_from", fetchTask.taskKey);
                params.put("is_from_alvenix", fromAlvenix);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            PendantViewConfigManager.getInstance().onEvent("task_done_pendant", params);
            // This runs for every accepted response, whether or not a view exists.
            AlveNixManager.AlveNixManagerHolder.getInstance().notifyRewardChange(true, 0 , 0);

        }
    }

    @Override
    public final void onError(int errNo, String errTips) {

        if (fetchTask.controller.getView() != null) {
            fetchTask.controller.getView().onError(errNo, errTips);
        }
    }
}
