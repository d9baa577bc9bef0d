package app.redpacket.animation;

import com.bytedance.ug.sdk.luckycat.impl.red.view.RedPacketDoneDialogActivity;
import com.tt.ug.alvenix.game.dz;
import com.tt.ug.alvenix.game.eo;
import com.tt.ug.alvenix.game.he;
import com.tt.ug.alvenix.game.hh;
import com.tt.ug.alvenix.game.kn;

import api.reward.callback.RewardData;
import alvenix.sdk.impl.core.app.reward.callback.RewardListener;
import redpacket.manager.RedPacketManager;
import app.reward.model.RewardMoney;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reward-video callback for the done dialog; plain and doubled claims each have their own flag
 * against being submitted twice.
 */
public final class RewardAdCallback implements RewardListener {


    /**
     * Set only by a successful submission; read on every reward success.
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
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("error_code", code);
            jsonObject.put("error_msg", "start exciting video ad error");
            jsonObject.put("detail_error_sdk", detailErrorCode);
            // A null message leaves out detail_error_msg, since JSONObject.put with a null value
            // removes the key.
            jsonObject.put("detail_error_msg", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The built JSON feeds only the log line; the user just sees a retry toast.
        eo.a().d(activity, "播放失败，请稍后重试");

        kn.e("CommonDoneDialogActivity", "start exciting video ad error, error info = " + jsonObject);

    }


    @Override
    public final void onRewardSuccess(@NotNull RewardData rewardData) {
        // only a completed reward is submitted
        if (rewardData.getResultCode() != 2) {
            return;
        }

        // isAwardAgain picks which flag guards this claim, so a doubled claim can still go through
        // after a plain one.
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

        he reporter = he.a;
        dz model = RedPacketDoneDialogActivity.Qo00ooo0OO0O(activity);

        String taskKey = model.f;
        JSONObject extra = extraJson;
        // Flags are set only when the submission succeeds, so a failed submission leaves that
        // claim open for the next reward.
        hh taskDoneListener = new hh() {
            @Override
            public final void a(@NotNull RewardMoney money) {
                if (needDouble) {
                    rewardClaimedWithVideo = true;
                } else {
                    rewardClaimedNoVideo = true;
                }
            }

            @Override
            public final void a(int error, @NotNull String msg) {
                // a failed submission is ignored
            }
        };
        // The source marker is added only when the flow came from JS.
        Map<String, String> orderMap = new LinkedHashMap<>();
        if (RedPacketManager.INSTANCE.isFromJs()) {
            orderMap.put("pangrowth_alvenix_source", "1");
        }
        reporter.a(taskKey, extra, needDouble, taskDoneListener, orderMap);

    }
}
