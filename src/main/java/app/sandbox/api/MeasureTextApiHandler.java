package app.sandbox.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "measureText": the text's width (fontSize, fontFamily and text) from the context's text measuring.
 */
public final class MeasureTextApiHandler extends AbsSyncApiHandler {
    public MeasureTextApiHandler(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    @Override
    public ApiError handleApi(ApiInvokeInfo apiInvokeInfo) throws JSONException {
        JSONObject params = apiInvokeInfo.getParamsJson();
        if (!params.has("text")) return AnalyticsHelper.missingParam(getApiName(), "text");
        String measured = getContext().getService(BaseApiMethod.class)
                .measureText(params.optInt("fontSize", 16), params.optJSONArray("fontFamily"), params.optString("text"));
        return makeOkResult(new SandboxJsonObject(new JSONObject(measured).getJSONObject("data")));
    }
}
