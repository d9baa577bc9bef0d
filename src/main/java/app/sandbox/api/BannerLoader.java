package app.sandbox.api;

import android.widget.ImageView;

import com.tt.miniapp.game.BannerManager;

import org.json.JSONObject;

import bdp.core.service.host.media.callback.CallbackTag;

/**
 * The image request's callback of a more-games banner: once its image is in, the banner goes to the game's banner
 * manager with its style and "load" is reported; a failed image reports "error".
 */
public final class BannerLoader implements CallbackTag {
    private final BannerManager manager;
    private final int bannerId;
    private final ImageView imageView;
    private final JSONObject style;
    private final BannerStateListener callback;

    public BannerLoader(BannerManager manager, int bannerId, ImageView imageView, JSONObject style, BannerStateListener callback,
                        SandboxAppApiRuntime context, SandboxAppApiRuntime appContext) {
        this.manager = manager;
        this.bannerId = bannerId;
        this.imageView = imageView;
        this.style = style;
        this.callback = callback;
    }

    public void onSuccess() {
        manager.addBanner(bannerId, imageView, style);
        if (callback != null) callback.onStateChange(bannerId, "load", null);
    }

    public void onFail(String errMsg) {
        if (callback != null) callback.onStateChange(bannerId, "error", new SandboxJsonObject().put("errMsg", errMsg).json);
    }
}
