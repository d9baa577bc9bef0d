package app.sandbox.api;

import android.text.TextUtils;
import android.widget.ImageView;

import com.tt.miniapp.game.more.MoreGameManager;

import org.json.JSONObject;

import app.launch.runtime.settings.banner.BannerConfig;
import app.launch.log.AppLog2;
import app.launch.log.json.JsonBuilder;
import app.launch.request.ImageRequestBuilder;

public final class CreateBannerTask implements Runnable {
    public final SandboxAppApiRuntime context;
    public final SandboxAppApiRuntime appContext;
    public final BannerConfig config;
    public final int bannerId;
    public final JSONObject style;
    public final BannerCallback callback;

    /**
     * Fields are copied into locals first; each run reads the same values.
     */
    @Override
    public void run() {
        SandboxAppApiRuntime context = this.context;
        SandboxAppApiRuntime appContext = this.appContext;
        BannerConfig config = this.config;
        int bannerId = this.bannerId;
        JSONObject style = this.style;
        BannerCallback callback = this.callback;
        AppLog2.log("_MG_O.api", "realCreateBannerView: id = " + bannerId + ", style=" + style);
        // With an empty or null banner image URL, an "error" event is reported and no view is
        // built. A null callback just means no event.
        if (TextUtils.isEmpty(AppConfigManager2.getInstance().getMoreGameConfig().bannerImageUrl)) {
            if (callback != null) {
                callback.onEvent(bannerId, "error", new JsonBuilder().put("errMsg", "no banner image").build());
            }
            return;
        }
        ImageView imageView = new ImageView(MoreGameManager.inst().getContext());
        // FIT_XY stretches the image to fill the view bounds and ignores aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setAdjustViewBounds(true);
        // BannerLoader takes over once the image request finishes, with all state needed to report
        // on this bannerId.
        BannerLoader bannerLoader = new BannerLoader(config, bannerId, imageView, style, callback, context, appContext);
        ImageLoader.getInstance().load(imageView.getContext(), new ImageRequestBuilder(AppConfigManager2.getInstance().getMoreGameConfig().bannerImageUrl).setCallback(bannerLoader).into(imageView));
    }

    public CreateBannerTask(SandboxAppApiRuntime context, SandboxAppApiRuntime appContext, BannerConfig bannerConfig, int i, JSONObject jSONObject, BannerCallback bannerCallback) {
        this.context = context;
        this.appContext = appContext;
        this.config = bannerConfig;
        this.bannerId = i;
        this.style = jSONObject;
        this.callback = bannerCallback;
    }
}
