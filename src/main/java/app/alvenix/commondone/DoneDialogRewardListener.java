/*
 * Accepts reward results and acts on neither outcome: a failure is ignored, and a success only has
 * rewardData checked, which throws if it is null.
 */
package app.alvenix.commondone;

import api.reward.callback.RewardData;
import api.reward.callback.RewardResultCallback;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DoneDialogRewardListener implements RewardResultCallback
{
	@Override
	public final void onRewardFail(int resultCode, @Nullable String message, int resultPlatformCode)
	{

	}

	@Override
	public final void onRewardSuccess(@NotNull RewardData rewardData)
	{
		Intrinsics.checkParameterIsNotNull(rewardData, "rewardData");
	}
}
