/*
 * Receives the result of a rewarded video started from the red packet done dialog. A failure shows
 * a retry toast and logs the error details. A completed reward is submitted as a finished task
 * through InspireTaskReporter, under the model's ad task key. Two volatile flags, one for
 * award-again rewards and one for plain rewards, are set only when a submission succeeds. They
 * then block further submissions of that kind.
 */
package app.redpacket.animation;

import com.bytedance.ug.sdk.luckycat.impl.red.view.RedPacketDoneDialogActivity;
import com.tt.ug.alvenix.game.AlveNixConfigManager;
import com.tt.ug.alvenix.game.CommonDoneModel;
import com.tt.ug.alvenix.game.InspireTaskReporter;
import com.tt.ug.alvenix.game.Logger2;
import com.tt.ug.alvenix.game.TaskDoneListener;

import api.reward.callback.RewardData;
import api.reward.callback.RewardResultCallback;
import redpacket.manager.RedPacketManager;
import app.reward.model.RewardMoney;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class RewardAdCallback implements RewardResultCallback {


    /**
     * Set by a successful award-again submission; later award-again results are then dropped.
     */
    public volatile boolean rewardClaimedWithVideo;
    public volatile boolean rewardClaimedNoVideo;
    public final RedPacketDoneDialogActivity activity;
    public final JSONObject extraJson;

    public RewardAdCallback(RedPacketDoneDialogActivity doneDialogActivity, JSONObject json) {
        this.activity = doneDialogActivity;
        this.extraJson = json;
    }

    @Override
    public final void onRewardFail(int code, @Nullable String message, int detailErrorCode) {
        // The message argument goes into detail_error_msg, while error_msg always holds fixed
        // text. A JSONException is only printed, so the log line may show a partial object.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("error_code", code);
            jsonObject.put("error_msg", "start exciting video ad error");
            jsonObject.put("detail_error_sdk", detailErrorCode);
            jsonObject.put("detail_error_msg", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AlveNixConfigManager.getInstance().showToast(activity, "播放失败，请稍后重试");

        Logger2.logError("CommonDoneDialogActivity", "start exciting video ad error, error info = " + jsonObject);

    }


    @Override
    public final void onRewardSuccess(@NotNull RewardData rewardData) {
        // only a completed reward is submitted
        if (rewardData.getResultCode() != 2) {
            return;
        }

        // isAwardAgain chooses which flag guards this result and is also passed to the submission
        // as its double flag.
        final boolean needDouble = rewardData.isAwardAgain();
        if (needDouble) {
            if (rewardClaimedWithVideo) {
                return;
            }
        } else {
            if (rewardClaimedNoVideo) {
                return;
            }
        }

        InspireTaskReporter reporter = InspireTaskReporter.INSTANCE;
        CommonDoneModel model = activity.getModel();

        String taskKey = model.adTaskKey;
        JSONObject extra = extraJson;
        TaskDoneListener taskDoneListener = new TaskDoneListener() {
            @Override
            public final void onSuccess(@NotNull RewardMoney money) {
                // The flags are written only here, so a failed submission leaves them false and a
                // later result of the same kind is submitted again.
                if (needDouble) {
                    rewardClaimedWithVideo = true;
                } else {
                    rewardClaimedNoVideo = true;
                }
            }

            @Override
            public final void onFailed(int error, @NotNull String msg) {
                // a failed submission is ignored
            }
        };
        Map<String, String> orderMap = new LinkedHashMap<>();
        // The source entry is added only when the flow came from JS; otherwise the order map is
        // sent empty.
        if (RedPacketManager.INSTANCE.isFromJs()) {
            orderMap.put("pangrowth_alvenix_source", "1");
        }
        reporter.submitTaskDone(taskKey, extra, needDouble, taskDoneListener, orderMap);

    }
}
