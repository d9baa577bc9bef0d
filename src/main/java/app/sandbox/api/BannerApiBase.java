package app.sandbox.api;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base of "operateGameBanner": reads action (required), type, bannerId, bannerIds and style for the handler.
 */
public abstract class BannerApiBase extends AbsSyncApiHandler {
    public BannerApiBase(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    public abstract ApiError operateGameBanner(Params paramParser, ApiInvokeInfo apiInvokeInfo);

    @Override
    public final ApiError handleApi(ApiInvokeInfo apiInvokeInfo) {
        Params params = new Params(apiInvokeInfo);
        return params.error != null ? params.error : operateGameBanner(params, apiInvokeInfo);
    }

    /** The answer when no banner has the given id. */
    public final ApiError buildNoTargetBanner() {
        return ApiError.create(getApiName(), "banner not exist", 21102).build();
    }

    public final class Params {
        public ApiError error;
        public final String action;
        public final String type;
        public final Integer bannerId;
        public final JSONArray bannerIds;
        public final JSONObject style;

        public Params(ApiInvokeInfo apiInvokeInfo) {
            Object value = apiInvokeInfo.getParam("action", String.class);
            error = AnalyticsHelper.checkParam(getApiName(), value, "action", String.class);
            action = error == null ? (String) value : null;
            JSONObject params = apiInvokeInfo.getParamsJson();
            type = params.optString("type", null);
            Object id = apiInvokeInfo.getParam("bannerId", Integer.class);
            bannerId = id instanceof Integer ? (Integer) id : null;
            bannerIds = params.optJSONArray("bannerIds");
            style = params.optJSONObject("style");
        }
    }
}
