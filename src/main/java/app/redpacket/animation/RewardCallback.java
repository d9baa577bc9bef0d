/*
 * Reward result callback whose success and failure handlers are both empty, so every reward
 * outcome is ignored.
 */
package app.redpacket.animation;

import api.reward.callback.RewardData;
import api.reward.callback.RewardResultCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RewardCallback implements RewardResultCallback {

    @Override
    public final void onRewardSuccess(@NotNull RewardData rewardData) {
    }

    @Override
    public final void onRewardFail(int n, @Nullable String s, int n2) {
    }
}
