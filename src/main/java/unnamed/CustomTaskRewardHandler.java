/*
 * Turns a web-side reward callback into a TaskReward event. The "data" map is converted to JSON,
 * and task_key, reward_type and reward_amount are read from it. The event is dispatched only when
 * both strings are non-empty. Every path ends by answering the JS callback with an empty success
 * map, including when data is absent or the reward is skipped.
 */
package unnamed;

import com.bytedance.ies.xbridge.XBridgeMethod;
import com.bytedance.ies.xbridge.XBridgePlatformType;
import com.tt.ug.alvenix.game.AlveNixManager;
import com.tt.ug.alvenix.game.Logger2;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;
import bridge.method.registry.BridgeParams;
import hybrid.bridge.core.api.method.JsBridgeMethod;
import bridge.method.registry.json.BridgeJson;
import app.reward.model.TaskReward;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class CustomTaskRewardHandler extends JsBridgeMethod {

    @NotNull
    @Override
    public final String getName() {
        return "alvenixCustomTaskRewardCallback";
    }

    @Override
    public final void handle(
            @NotNull BridgeParams params,
            @NotNull XBridgeMethod.Callback callback,
            @NotNull XBridgePlatformType type
    ) throws JSONException {
        Intrinsics.checkNotNull(params, "params");
        Intrinsics.checkNotNull(callback, "callback");
        Intrinsics.checkNotNull(type, "type");
        Logger2.logDebug("js-bridge", this.getName() + " called with params " + params);
        // A missing data map skips reward dispatch entirely, but control still falls through to
        // the success reply at the end.
        BridgeParams dataLet = params.getMap("data");

        if (dataLet != null) {
            JSONObject jsonObject = BridgeJson.toJsonObject(dataLet);
            if (jsonObject != null)
            {
                // optString returns an empty string rather than null for an absent key, and optInt
                // returns 0. So a payload with both keys but no reward_amount still dispatches a
                // reward of amount 0.
                final String taskKey = jsonObject.optString("task_key");
                final String rewardType = jsonObject.optString("reward_type");
                final int rewardAmount = jsonObject.optInt("reward_amount");

                Intrinsics.checkNotNullExpressionValue(taskKey, "taskKey");

                boolean taskKeyEmpty;
                // Example: {"task_key":"daily","reward_type":""} leaves taskKeyEmpty false but
                // makes rewardTypeEmpty true, so no event is dispatched and the caller still sees
                // success.
                if (taskKey.length() == 0) {
                    taskKeyEmpty = true;
                } else {
                    taskKeyEmpty = false;
                }
                if (!taskKeyEmpty) {
                    Intrinsics.checkNotNullExpressionValue(rewardType, "rewardType");

                    boolean rewardTypeEmpty;
                    if (rewardType.length() == 0) {
                        rewardTypeEmpty = true;
                    } else {
                        rewardTypeEmpty = false;
                    }

                    if (!rewardTypeEmpty) {
                        final TaskReward reward = new TaskReward(
                                taskKey,
                                rewardType,
                                rewardAmount
                        );

                        AlveNixManager.getInstance().dispatchEvent(reward);
                    }
                }
            }
        }

        this.onSuccess(callback, new LinkedHashMap(), "success");
    }
}
