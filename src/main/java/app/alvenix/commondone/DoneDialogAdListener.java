/*
 * On click it asks the done dialog to request its reward, sets the end status to "ad" and then
 * finishes the activity, so finishing is the last step.
 */
package app.alvenix.commondone;

import com.bytedance.ug.sdk.alvenix.impl.common_done_dialog.CommonDoneDialogActivity;

public final class DoneDialogAdListener implements android.view.View.OnClickListener
{
	public final CommonDoneDialogActivity activity;

	@Override
	public final void onClick(android.view.View view)
	{
		CommonDoneDialogActivity.requestReward(this.activity);
		this.activity.setEndStatus("ad");
		this.activity.finish();
	}

	public DoneDialogAdListener(CommonDoneDialogActivity activity)
	{
		this.activity = activity;
	}
}
