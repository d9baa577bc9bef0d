/*
 * Runnable that builds the ImageView for a banner and starts loading the configured banner image
 * into it. If the more-game config has no bannerImageUrl, the listener gets an error state for
 * this banner id and nothing is loaded. Otherwise a BannerLoader is set as the image request's
 * callback, holding the config, id, view, style, listener and both runtimes, so it decides what
 * happens once loading ends.
 */
package app.sandbox.api;

import android.text.TextUtils;
import android.widget.ImageView;

import com.tt.miniapp.game.more.MoreGameManager;

import org.json.JSONObject;

import com.tt.miniapp.game.BannerManager;

import app.log.Log2;
import bdp.core.service.host.media.image.ImageRequest;

public final class CreateBannerTask implements Runnable {
    public final SandboxAppApiRuntime context;
    public final SandboxAppApiRuntime appContext;
    public final BannerManager config;
    public final int bannerId;
    public final JSONObject style;
    public final BannerStateListener callback;

    @Override
    public void run() {
        SandboxAppApiRuntime context = this.context;
        SandboxAppApiRuntime appContext = this.appContext;
        BannerManager config = this.config;
        int bannerId = this.bannerId;
        JSONObject style = this.style;
        BannerStateListener callback = this.callback;
        Log2.log("_MG_O.api", "realCreateBannerView: id = " + bannerId + ", style=" + style);
        // TextUtils.isEmpty treats null and empty alike, so either one reports the error; with a
        // null listener the task simply returns.
        if (TextUtils.isEmpty(AppConfigManager2.getInstance().getMoreGameConfig().bannerImageUrl)) {
            if (callback != null) {
                callback.onStateChange(bannerId, "error", new SandboxJsonObject().put("errMsg", "no banner image").json);
            }
            return;
        }
        // The view gets its context from MoreGameManager, and the image service is later handed
        // that same context.
        ImageView imageView = new ImageView(MoreGameManager.inst().getContext());
        // FIT_XY stretches the image to fill the view's bounds.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setAdjustViewBounds(true);
        BannerLoader bannerLoader = new BannerLoader(config, bannerId, imageView, style, callback, context, appContext);
        BdpManager.getInst().getService(ImageLoader.class).loadImage(imageView.getContext(), new ImageRequest(AppConfigManager2.getInstance().getMoreGameConfig().bannerImageUrl).setCallback(bannerLoader).into(imageView));
    }

    public CreateBannerTask(SandboxAppApiRuntime context, SandboxAppApiRuntime appContext, BannerManager bannerConfig, int bannerId, JSONObject style, BannerStateListener bannerCallback) {
        this.context = context;
        this.appContext = appContext;
        this.config = bannerConfig;
        this.bannerId = bannerId;
        this.style = style;
        this.callback = bannerCallback;
    }
}
