/*
 * Loads ads through one TTAdNative built from the configured app context, and the callback type
 * picks the overload. An ExpressAdCallback request fetches a banner express ad sized to the screen
 * width. It binds dislike and interaction listeners to the first ad returned, renders it, and
 * passes the rendered view or the failure to the callback. An AdCallback request fetches a
 * full-screen video and hands the result to FullScreenAdListener. Both build their AdSlot from the
 * placement id, deep-link support, load type and a user-data string that buildExtra makes from the
 * configured uid.
 */
package app.ad.oppo;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.tt.ug.alvenix.game.AdProvider;
import com.tt.ug.alvenix.game.AdCallback;
import com.tt.ug.alvenix.game.ScreenUtils;
import com.tt.ug.alvenix.game.AlveNixConfigManager;
import com.tt.ug.alvenix.game.Logger2;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OpenRedRewardAdLoader implements AdProvider
{
	/**
	 * Created once in the constructor and shared by both loadAd overloads, so every load from this
	 * instance goes through it.
	 */
	public final TTAdNative adNative;
	public static final Companion companion = new Companion(null);

	@Override
	public final void loadAd(@NotNull Activity context, @NotNull String rit, @NotNull Map<String, String> userData, @NotNull ExpressAdCallback callback)
	{
		Intrinsics.checkParameterIsNotNull(context, "context");
		Intrinsics.checkParameterIsNotNull(rit, "rit");
		Intrinsics.checkParameterIsNotNull(userData, "userData");
		Intrinsics.checkParameterIsNotNull(callback, "callback");
		Logger2.logDebug("OpenRedRewardAd", "loadBannerAd start" + rit);
		// An empty rit returns after logging without calling the callback, so the caller gets
		// neither a failure nor a success.
		if (TextUtils.isEmpty(rit))
		{
			Logger2.logError("OpenRedRewardAd", "loadBannerAd pre check error");
			return;
		}

		ScreenUtils screenUtils = ScreenUtils.INSTANCE;
		// The screen width is converted from pixels to dp before sizing the express view, and the
		// height is 0.15 of it: a 360 dp wide screen asks for a 360 by 54 dp banner.
		float width = screenUtils.pxToDp(context, screenUtils.getScreenWidth(context));
		AdSlot.Builder builder = new AdSlot.Builder();
		builder = builder.setCodeId(rit);
		builder = builder.setSupportDeepLink(true);
		// One ad is requested, which matches the use of ads.get(0) below.
		builder = builder.setAdCount(1);
		builder = builder.setExpressViewAcceptedSize(width, (float) 0.15 * width);
		builder = builder.setAdLoadType(TTAdLoadType.LOAD);
		AlveNixConfigManager config = AlveNixConfigManager.getInstance();
		Intrinsics.checkExpressionValueIsNotNull(config, "AlveNixConfigManager.getInstance()");
		// The user data is the string buildExtra returns for the configured uid and the caller's
		// map.
		builder = builder.setUserData(buildExtra(config.getUid(), userData));
		AdSlot slot = builder.build();

		adNative.loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener()
		{
			@Override
			public final void onError(int code, @Nullable String message)
			{
				Logger2.logError("OpenRedRewardAd", "loadBannerExpressAd onError" + code + " " + message);
				// A null message reaches the callback as an empty string.
				callback.onFail(code, message == null ? "" : message);
			}

			@Override
			public final void onNativeExpressAdLoad(@Nullable List<? extends TTNativeExpressAd> ads)
			{
				Logger2.logDebug("OpenRedRewardAd", "loadBannerExpressAd onNativeExpressAdLoad");
				// A null or empty list ends the load with no callback event at all.
				if (ads != null)
				{
					if (!ads.isEmpty())
					{
						TTNativeExpressAd ad = ads.get(0);
						// The slide interval is 30 * 1000 ms, which is 30 seconds.
						ad.setSlideIntervalTime(30 * 1000);
						ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener()
						{
							@Override
							public final void onAdClicked(@Nullable View view, int type)
							{

							}

							@Override
							public final void onAdShow(@Nullable View view, int type)
							{

							}

							@Override
							public final void onRenderFail(@Nullable View view, @NotNull String msg, int errorCode)
							{
								Intrinsics.checkParameterIsNotNull(msg, "s");
								Logger2.logError("OpenRedRewardAd", "loadBannerExpressAd onRenderFail" + errorCode + " " + msg);
								// A render failure is logged and then forwarded with the SDK's
								// error code and message.
								callback.onFail(errorCode, msg);
							}

							@Override
							public final void onRenderSuccess(@Nullable View view, float width, float height)
							{
								// Only a non-null view is forwarded, so a render success with a
								// null view does not notify the callback.
								if (view != null)
								{
									Logger2.logDebug("OpenRedRewardAd", "loadBannerExpressAd onRenderSuccess");
									callback.onRenderSuccess(view);
								}
							}

							@Override
							public final void onAdDismiss()
							{

							}
						});

						// The dislike callback is attached before rendering, and DislikeCallback
						// sends dislike choices to this same callback.
						OpenRedRewardAdLoader.bindDislike(OpenRedRewardAdLoader.this, ad, context, callback);
						// Rendering starts here, and its outcome arrives in onRenderSuccess or
						// onRenderFail above.
						ad.render();
					}
				}
			}
		});
	}

	/**
	 * Full-screen overload: the slot gets no size or ad count, only the id, deep link, load type
	 * and user data.
	 */
	@Override
	public final void loadAd(@NotNull Activity context, @NotNull String rit, @NotNull Map<String, String> userData, @NotNull AdCallback callback)
	{
		Intrinsics.checkParameterIsNotNull(context, "context");
		Intrinsics.checkParameterIsNotNull(rit, "rit");
		Intrinsics.checkParameterIsNotNull(userData, "userData");
		Intrinsics.checkParameterIsNotNull(callback, "callback");
		Logger2.logDebug("OpenRedRewardAd", "loadInteractionAd start" + rit);
		if (TextUtils.isEmpty(rit))
		{
			Logger2.logError("OpenRedRewardAd", "loadInteractionAd pre check error");
			return;
		}

		AdSlot.Builder builder = new AdSlot.Builder();
		builder = builder.setCodeId(rit);
		builder = builder.setSupportDeepLink(true);
		builder = builder.setAdLoadType(TTAdLoadType.LOAD);
		AlveNixConfigManager config = AlveNixConfigManager.getInstance();
		Intrinsics.checkExpressionValueIsNotNull(config, "AlveNixConfigManager.getInstance()");
		builder = builder.setUserData(buildExtra(config.getUid(), userData));
		AdSlot slot = builder.build();

		// The activity passed here is where FullScreenAdListener starts playback once the video
		// loads.
		adNative.loadFullScreenVideoAd(slot, new FullScreenAdListener(callback, context));
	}

	/**
	 * Ties the SDK's dislike dialog to the given activity and routes its choices to listener
	 * through DislikeCallback.
	 */
	public static final void bindDislike(OpenRedRewardAdLoader loader, TTNativeExpressAd ad, Activity activity, ExpressAdCallback listener)
	{
		ad.setDislikeCallback(activity, new DislikeCallback(listener));
	}

	/**
	 * Hands the uid and map unchanged to AdProvider.ExtraParamsBuilder.buildExtraJson after
	 * checking that the map is not null.
	 */
	@Override
	@NotNull
	public final String buildExtra(long uid, @NotNull Map<String, String> extra)
	{
		Intrinsics.checkParameterIsNotNull(extra, "extra");
		return AdProvider.ExtraParamsBuilder.buildExtraJson(uid, extra);
	}

	/**
	 * Construction throws if the AlveNixConfigManager instance, or the TTAdNative created from its
	 * context, is null.
	 */
	public OpenRedRewardAdLoader()
	{
		TTAdManager adManager = TTAdSdk.getAdManager();
		AlveNixConfigManager config = AlveNixConfigManager.getInstance();
		Intrinsics.checkExpressionValueIsNotNull(config, "AlveNixConfigManager.getInstance()");
		TTAdNative ttAdNative = adManager.createAdNative(config.getContext());
		Intrinsics.checkExpressionValueIsNotNull(ttAdNative, "TTAdSdk.getAdManager().c…getInstance().appContext)");
		this.adNative = ttAdNative;
	}

	public static final class Companion
	{
		public Companion()
		{

		}

		public Companion(DefaultConstructorMarker marker)
		{
			this();
		}
	}
}
