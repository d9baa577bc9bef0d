/*
 * Turns the SDK's full-screen video load result into AdCallback events. A load error goes to
 * onFail. A loaded ad first gets a listener that forwards show and close, is then shown at once on
 * the stored activity, and only after that is onLoaded reported, so onLoaded follows the show
 * request.
 */
package app.ad.oppo;

import android.app.Activity;

import com.bykv.vk.openvk.TTVfNative;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.tt.ug.alvenix.game.AdCallback;
import com.tt.ug.alvenix.game.Logger2;

import org.jetbrains.annotations.Nullable;

/**
 * Shows a full-screen video as soon as it loads and passes show and close events on to the
 * callback. Both channel loaders use it: OpenRedRewardAdLoader (TTAdNative) and OppoAdLoader (TTVfNative).
 */
public final class FullScreenAdListener implements TTAdNative.FullScreenVideoAdListener, TTVfNative.FullScreenVideoAdListener
{
	public final AdCallback callback;
	public final Activity activity;

	@Override
	public final void onError(int code, @Nullable String message)
	{
		// A null message is passed on as an empty string, and the error is logged after the
		// callback has run.
		this.callback.onFail(code, message == null ? "" : message);
		Logger2.logError("OpenRedRewardAd", "loadScreenAd load onError" + code + " " + message);
	}

	@Override
	public final void onFullScreenVideoAdLoad(@Nullable TTFullScreenVideoAd ad)
	{
		Logger2.logDebug("OpenRedRewardAd", "loadScreenAd onFullScreenVideoAdLoad");
		if (ad != null)
		{
			// Only close and show are forwarded; bar clicks, skips and video completion are
			// ignored.
			ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener()
			{
				@Override
				public final void onAdClose()
				{
					callback.onClose();
				}

				@Override
				public final void onAdShow()
				{
					callback.onShow();
				}

				@Override
				public final void onAdVideoBarClick()
				{

				}

				@Override
				public final void onSkippedVideo()
				{

				}

				@Override
				public final void onVideoComplete()
				{

				}
			});
		}

		if (ad != null)
		{
			ad.showFullScreenVideoAd(activity);
		}

		// This is also reached for a null ad, so onLoaded fires even when nothing was shown.
		this.callback.onLoaded();
	}

	/**
	 * Both cache events are only logged or ignored, because playback starts from the load callback
	 * and does not wait for caching.
	 */
	@Override
	public final void onFullScreenVideoCached()
	{

	}

	@Override
	public final void onFullScreenVideoCached(@Nullable TTFullScreenVideoAd ad)
	{
		Logger2.logDebug("OpenRedRewardAd", "loadScreenAd onFullScreenVideoCached");
	}

	public FullScreenAdListener(AdCallback callback, Activity activity)
	{
		this.callback = callback;
		this.activity = activity;
	}
}
