/*
 * Loads ads through the SDK's native loader, which is created once per instance, for two kinds of
 * ad: full-screen ads, whose results go to a FullScreenAdListener, and single express banners
 * sized to the screen width. Both load paths attach the current uid and the caller's data as the
 * extra string built by buildExtra. Both also stop on an empty slot id without invoking the
 * callback. The banner path renders the first returned ad and hands its view to the caller,
 * destroying it if the user dislikes it.
 */
package app.ad.oppo;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.bykv.vk.openvk.TTAdLoadType;
import com.bykv.vk.openvk.TTBnVf;
import com.bykv.vk.openvk.TTVfDislike;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.tt.ug.alvenix.game.AdCallback;
import com.tt.ug.alvenix.game.AdProvider;
import com.tt.ug.alvenix.game.AlveNixConfigManager;
import com.tt.ug.alvenix.game.Logger2;
import com.tt.ug.alvenix.game.ScreenUtils;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 广告加载
 *
 */
public final class OppoAdLoader implements AdProvider {

    public static final Companion Companion = new Companion();

    public final TTVfNative vfNative;

    public OppoAdLoader() {
        // The loader is built once from the config manager's context and reused for every load
        // made through this instance.
        TTVfNative nativeLoader = TTVfSdk.getVfManager().createVfNative(AlveNixConfigManager.getInstance().getContext());
        vfNative = nativeLoader;
    }

    @Override
    @NotNull
    public final String buildExtra(long uid, @NotNull Map<String, String> extra) {
        return AdProvider.ExtraParamsBuilder.buildExtraJson(uid, extra);
    }

    @Override
    public final void loadAd(@NotNull Activity context, @NotNull String adSlotId, @NotNull Map<String, String> userData,
            @NotNull final AdCallback callback) {
        Logger2.logDebug("OppoAdLoader", "loadInteractionAd start" + adSlotId);
        // TextUtils.isEmpty also treats null as empty; the load ends after only an error log, so
        // the callback is never invoked.
        if (TextUtils.isEmpty(adSlotId)) {
            Logger2.logError("OppoAdLoader", "loadInteractionAd pre check error");
            return;
        }
        VfSlot vfSlot = new VfSlot.Builder().setCodeId(adSlotId).setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setUserData(buildExtra(AlveNixConfigManager.getInstance().getUid(), userData))
                .build();
        // The listener gets both the caller's callback and the activity, so results for this
        // full-screen load are reported there rather than here.
        vfNative.loadFullVideoVs(vfSlot, new FullScreenAdListener(callback, context));
    }

    @Override
    public final void loadAd(
            @NotNull final Activity context,
            @NotNull String adSlotId,
            @NotNull Map<String, String> userData,
            @NotNull final ExpressAdCallback callback) {
        Logger2.logDebug("OppoAdLoader", "loadBannerAd start" + adSlotId);
        if (TextUtils.isEmpty(adSlotId)) {
            Logger2.logError("OppoAdLoader", "loadBannerAd pre check error");
            return;
        }

        // The banner width is the whole screen width in dp, and the height is 15% of it; for
        // example, a width of 360 dp gives an accepted size of 360 by 54.
        float expressWidth = ScreenUtils.pxToDp(context, ScreenUtils.getScreenWidth(context));
        VfSlot vfSlot =
                new VfSlot.Builder()
                        .setCodeId(adSlotId)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(expressWidth, expressWidth * 0.15f)
                        .setAdLoadType(TTAdLoadType.LOAD)
                        .setUserData(buildExtra(AlveNixConfigManager.getInstance().getUid(), userData))
                        .build();

        vfNative.loadBnExpressVb(
                vfSlot,
                new TTVfNative.NtExpressVfListener() {
                    // A failed load passes the SDK's code and message straight to onFail.
                    public void onNoAD(int i, String s) {
                        callback.onFail(i, s);
                    }

                    public void onADLoaded(List<? extends TTBnVf> adList) {
                        // A null or empty list returns without calling any callback method, so
                        // neither success nor failure is reported.
                        if (adList == null || adList.isEmpty()) return;

                        // Only the first ad is used, matching the single ad requested by
                        // setAdCount(1).
                        final TTBnVf vfUnifiedView = adList.get(0);
                        if (vfUnifiedView == null) return;

                        // Click and show events are received but ignored.
                        vfUnifiedView.setBnVfInteractionListener(
                                new TTBnVf.VfInteractionListener() {
                                    public void onAdClicked(View view, int i) {}

                                    public void onAdShow(View view, int i) {}
                                });

                        vfUnifiedView.setDislikeCallback(context, new TTVfDislike.DislikeInteractionCallback() {
                            public void onShow() {}

                            // Any choice in the dislike dialog destroys the banner and only then
                            // notifies the caller; showing or cancelling the dialog does nothing.
                            public void onSelected(int position, String value) {
                                vfUnifiedView.destroy();
                                callback.onDislikeSelect();
                            }

                            public void onCancel() { }
                        });
                        // onRenderSuccess fires right after render() returns rather than from an
                        // SDK render event, passing the express view on at once.
                        vfUnifiedView.render();
                        callback.onRenderSuccess(vfUnifiedView.getExpressAdView());
                    }
                });
    }

    /**
     * Empty holder exposed through the static Companion field.
     */
    public static final class Companion {}
}
