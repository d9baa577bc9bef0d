/*
 * Finishes the held CommonDoneDialogActivity on any click, whichever view was pressed, and records
 * no end status.
 */
package app.alvenix.commondone;

import com.bytedance.ug.sdk.alvenix.impl.common_done_dialog.CommonDoneDialogActivity;

public final class BackCloseClickListener implements android.view.View.OnClickListener
{
	public final CommonDoneDialogActivity activity;

	@Override
	public final void onClick(android.view.View view)
	{
		this.activity.finish();
	}

	public BackCloseClickListener(CommonDoneDialogActivity activity)
	{
		this.activity = activity;
	}
}
