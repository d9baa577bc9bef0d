package app.sandbox.api;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

import app.host.core.json.JsonBuilder;
import app.host.service.ad.banner.BannerParams;

public class BannerResultHelper {

    /**
     * Returns only the banner id, which is read from params before scheduling. The banner itself
     * is built by CreateBannerTask on the main thread, and the config update runs right after it
     * is scheduled.
     */
    public static JSONObject buildBannerResult(SandboxAppApiRuntime sandboxAppApiRuntime, SandboxAppApiRuntime sandboxAppApiRuntime2, @NonNull BannerParams params, JSONArray jSONArray, JSONObject jSONObject, ResultCallback resultCallback) {
        int bannerId = params.getBannerId();
        ThreadUtils.runOnMainThread(new CreateBannerTask(sandboxAppApiRuntime, sandboxAppApiRuntime2, params, bannerId, jSONObject, resultCallback), true);
        AppConfigManager2.getInstance().updateConfig(jSONArray);
        return new JsonBuilder().put("bannerId", bannerId).build();
    }
}
