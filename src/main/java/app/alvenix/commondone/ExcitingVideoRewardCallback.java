/*
 * Handles the outcome of a reward video started from CommonDoneDialogActivity. A failure is logged
 * with its codes in a JSON object, and a retry toast is shown. A success matters only for result
 * code 2: the dialog model's adTaskKey and the stored extra JSON are reported through
 * InspireTaskReporter. isAwardAgain picks one of two paths, and each path is guarded by its own
 * flag, which the report's success callback sets.
 */
package app.alvenix.commondone;

import com.bytedance.ug.sdk.alvenix.impl.common_done_dialog.CommonDoneDialogActivity;
import com.tt.ug.alvenix.game.CommonDoneModel;
import com.tt.ug.alvenix.game.AlveNixConfigManager;
import com.tt.ug.alvenix.game.InspireTaskReporter;
import com.tt.ug.alvenix.game.TaskDoneListener;
import com.tt.ug.alvenix.game.Logger2;

import app.reward.model.RewardMoney;
import api.reward.callback.RewardData;
import api.reward.callback.RewardResultCallback;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class ExcitingVideoRewardCallback implements RewardResultCallback
{
	public final JSONObject extra;
	public final CommonDoneDialogActivity activity;
	/**
	 * volatile so that a write from a report callback is seen by later reward callbacks, whatever
	 * thread they run on.
	 */
	public volatile boolean rewarded;
	public volatile boolean videoRewarded;

	@Override
	public final void onRewardFail(int resultCode, @Nullable String message, int platformResultCode)
	{
		// The JSON object only feeds the log line; if a put throws, the partial object is still
		// logged and the toast is still shown.
		JSONObject info = new JSONObject();

		try
		{
			JSONObject extObject = info;
			int errorCode = resultCode;
			extObject.put("error_code", errorCode);
			extObject.put("error_msg", "start exciting video ad error");
			extObject.put("detail_error_sdk", platformResultCode);
			extObject.put("detail_error_msg", message);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		AlveNixConfigManager.getInstance().showToast(this.activity, "播放失败，请稍后重试");
		Logger2.logError("CommonDoneDialogActivity", "start exciting video ad error, error info = " + info);
	}

	@Override
	public final void onRewardSuccess(@NotNull RewardData rewardData)
	{
		Intrinsics.checkParameterIsNotNull(rewardData, "rewardData");
		// Only result code 2 leads to a report; every other code returns with nothing done.
		switch (rewardData.getResultCode())
		{
			case 2:
				if (!rewardData.isAwardAgain())
				{
					// The flag is written only after a report succeeds, so a failed report leaves
					// it false and a later code-2 event reports again.
					if (this.rewarded)
					{
						return;
					}
					else
					{
						InspireTaskReporter inspireTaskReporter = InspireTaskReporter.INSTANCE;
						CommonDoneModel model = CommonDoneDialogActivity.getModel(this.activity);
						if (model == null)
						{
							// throwNpe throws, so a missing model ends the callback with a
							// NullPointerException before any report is sent.
							Intrinsics.throwNpe();
						}
						// mask 16 leaves the last argument at its default
						inspireTaskReporter.submitTaskDone(model.adTaskKey, this.extra, false, new TaskDoneListener()
						{
							@Override
							public final void onSuccess(@NotNull RewardMoney reward)
							{
								Intrinsics.checkParameterIsNotNull(reward, "reward");
								ExcitingVideoRewardCallback.this.rewarded = true;
							}

							@Override
							public final void onFailed(int errorCode, @NotNull String errMsg)
							{
								Intrinsics.checkParameterIsNotNull(errMsg, "errMsg");
							}
						}, null);
						return;
					}
				}
				else if (this.videoRewarded)
				{
					return;
				}
				else
				{
					InspireTaskReporter inspireTaskReporter = InspireTaskReporter.INSTANCE;
					CommonDoneModel model = CommonDoneDialogActivity.getModel(this.activity);
					if (model == null)
					{
						Intrinsics.throwNpe();
					}
					inspireTaskReporter.submitTaskDone(model.adTaskKey, this.extra, true, new TaskDoneListener()
					{
						@Override
						public final void onSuccess(@NotNull RewardMoney reward)
						{
							Intrinsics.checkParameterIsNotNull(reward, "reward");
							ExcitingVideoRewardCallback.this.videoRewarded = true;
						}

						@Override
						public final void onFailed(int errorCode, @NotNull String errMsg)
						{
							Intrinsics.checkParameterIsNotNull(errMsg, "errMsg");
						}
					}, null);
					return;
				}
			default:
                return;
		}
	}

	public ExcitingVideoRewardCallback(CommonDoneDialogActivity activity, JSONObject extra)
	{
		this.activity = activity;
		this.extra = extra;
	}
}
