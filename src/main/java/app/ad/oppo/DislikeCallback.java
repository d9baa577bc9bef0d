/*
 * Passes a dislike choice from the ad SDK's dislike dialog on to an ExpressAdCallback, dropping
 * the position, text and enforce flag; cancel and show do nothing.
 */
package app.ad.oppo;

import com.bytedance.sdk.openadsdk.TTAdDislike;

import org.jetbrains.annotations.Nullable;

public final class DislikeCallback implements TTAdDislike.DislikeInteractionCallback
{
	public final ExpressAdCallback listener;

	@Override
	public final void onCancel()
	{

	}

	@Override
	public final void onSelected(int position, @Nullable String value, boolean enforce)
	{
		listener.onDislikeSelect();
	}

	@Override
	public final void onShow()
	{

	}

	public DislikeCallback(ExpressAdCallback listener)
	{
		this.listener = listener;
	}
}
