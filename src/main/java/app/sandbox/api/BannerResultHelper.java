/*
 * Posts a CreateBannerTask to TaskRunner and updates the app config with the banner id list. It
 * returns a JSON object holding only the bannerId, which is read from the BannerManager before the
 * task is posted.
 */
package app.sandbox.api;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

import com.tt.miniapp.game.BannerManager;

public class BannerResultHelper {

    public static JSONObject buildBannerResult(SandboxAppApiRuntime context, SandboxAppApiRuntime appContext, @NonNull BannerManager params, JSONArray bannerIds, JSONObject style, BannerStateListener resultCallback) {
        int bannerId = params.getBannerId();
        TaskRunner.post(new CreateBannerTask(context, appContext, params, bannerId, style, resultCallback));
        AppConfigManager2.getInstance().updateConfig(bannerIds);
        return new SandboxJsonObject().put("bannerId", bannerId).json;
    }
}
