/*
 * On any click, finishes the CommonDoneDialogActivity it was built with; the clicked view is not
 * looked at.
 */
package app.alvenix.commondone;

import com.bytedance.ug.sdk.alvenix.impl.common_done_dialog.CommonDoneDialogActivity;

public final class CloseClickListener implements android.view.View.OnClickListener
{
	public final CommonDoneDialogActivity activity;

	@Override
	public final void onClick(android.view.View view)
	{
		this.activity.finish();
	}

	public CloseClickListener(CommonDoneDialogActivity activity)
	{
		this.activity = activity;
	}
}
