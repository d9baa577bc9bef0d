/*
 * Closes the withdraw result dialog activity, then tells RedPacketManager, in that order, that the
 * withdraw dialog was dismissed and that the flow ended with the reward-and-withdraw success
 * status.
 */
package app.alvenix.withdraw.result;

import com.bytedance.ug.sdk.luckycat.api.redpacket.DialogType;
import com.bytedance.ug.sdk.luckycat.api.redpacket.EndStatus;
import com.bytedance.ug.sdk.luckycat.impl.withdraw.view.WithDrawResultDialogActivity;

import redpacket.manager.RedPacketManager;

public final class WithdrawResultRunnable implements Runnable
{
	public final WithDrawResultDialogActivity activity;

	@Override
	public final void run()
	{
		this.activity.finish();
		RedPacketManager manager = RedPacketManager.INSTANCE;
		manager.onDismiss(DialogType.WITHDRAW);
		manager.onEnd(EndStatus.STATUS_REWARD_SUCCESS_WITHDRAW_SUCCESS);
	}

	public WithdrawResultRunnable(WithDrawResultDialogActivity activity)
	{
		this.activity = activity;
	}
}
