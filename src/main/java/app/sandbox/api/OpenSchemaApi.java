/*
 * Handles an open-schema call through the context's DxppService. It rejects the call when the
 * service is disabled or when DxppModel.validate reports a bad field. It then builds a DxppModel
 * from the parameter JSON and requires one of two shapes: a non-empty type with a non-empty
 * schema, or an empty type with a data object. That data object is taken from the original JSON or
 * rebuilt from the parsed AdAppInfo. Errors use codes 21100 to 21103, and open failures are
 * reported from the FailCallback given to openSchema.
 */
package app.sandbox.api;

import android.text.TextUtils;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import app.log.Log2;

public final class OpenSchemaApi extends ApiParamParser {
    public OpenSchemaApi(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
    }

    @Override
    public void parse(@NotNull ApiParamParser.ParamReader paramParser, @NotNull final ApiInvokeInfo apiInvokeInfo) {
        DxppModel model;
        ApiError error;
        final DxppService service = getContext().getService(DxppService.class);
        // A disabled service ends the call before any parameter is read.
        if (!service.isEnabled()) {
            callbackWithError(getDisabledError());
            return;
        }
        JSONObject json = apiInvokeInfo.getParams().toJson();
        ValidationResult invalidResult = DxppModel.validate(json);
        // A non-null result names the bad field. When nameOnly is set, the error carries just that
        // name; otherwise it also carries the simple name of the type held in the result.
        if (invalidResult != null) {
            if (invalidResult.nameOnly) {
                ApiErrorFactory.Builder analyticsHelper = ApiErrorFactory.AnalyticsHelper;
                String apiName = getApiName();
                String name = invalidResult.name;
                error = analyticsHelper.withName(apiName, name);
            } else {
                ApiErrorFactory.Builder analyticsHelper = ApiErrorFactory.AnalyticsHelper;
                String apiName = getApiName();
                String name = invalidResult.name;
                Class<?> cls = invalidResult.type;
                String simpleName = cls.getSimpleName();
                error = analyticsHelper.withNameAndType(apiName, name, simpleName);
            }
            callbackWithError(error);
            return;
        }
        JSONObject dataJson = null;
        // With no parameter JSON the model gets no fields set here, and the type checks below
        // decide the outcome.
        if (json == null) {
            model = new DxppModel();
        } else {
            model = new DxppModel();
            // A wrapped "__original_json__" object takes priority over the raw parameters. Note
            // that optJSONObject returns null when that key holds a non-object, so originalJson
            // can end up null.
            if (json.has("__original_json__")) {
                model.originalJson = json.optJSONObject("__original_json__");
            } else {
                model.originalJson = json;
            }
            // optString returns an empty string for a missing key, so an absent type or schema
            // counts as empty below.
            model.type = json.optString("type");
            model.schema = json.optString("schema");
            model.appInfo = AdAppInfo.parseFrom(json.optJSONObject("data"));
        }
        // An empty type selects the data-object path, and in that path the schema is never
        // checked.
        if (TextUtils.isEmpty(model.type)) {
            JSONObject originalJson = model.originalJson;
            // When originalJson exists, its "data" object is used and appInfo is ignored, even if
            // "data" is missing and dataJson stays null.
            if (originalJson != null) {
                dataJson = originalJson.optJSONObject("data");
            } else {
                AdAppInfo appInfo = model.appInfo;
                if (appInfo != null) {
                    // Otherwise the data object is rebuilt from the AdAppInfo fields, and the app
                    // info's own original JSON is wrapped under the same "__original_json__" key.
                    dataJson = new JSONObject();
                    try {
                        JSONObject appOriginalJson = appInfo.originalJson;
                        if (appOriginalJson != null) {
                            dataJson.put("__original_json__", appOriginalJson);
                        }
                        dataJson.put("cid", appInfo.cid);
                        dataJson.put("app_name", appInfo.appName);
                        dataJson.put("package_name", appInfo.packageName);
                        dataJson.put("source_avatar", appInfo.sourceAvatar);
                        dataJson.put("download_url", appInfo.downloadUrl);
                        dataJson.put("open_url", appInfo.openUrl);
                        dataJson.put("quick_app_url", appInfo.quickAppUrl);
                        dataJson.put("micro_app_url", appInfo.microAppUrl);
                        dataJson.put("web_url", appInfo.webUrl);
                        dataJson.put("web_title", appInfo.webTitle);
                        dataJson.put("auto_open", appInfo.autoOpen);
                        dataJson.put("download_mode", appInfo.downloadMode);
                        dataJson.put("log_extra", appInfo.logExtra);
                        dataJson.put("event_tag", appInfo.eventTag);
                        dataJson.put("extra", appInfo.extra);
                        dataJson.put("download_token", appInfo.downloadToken);
                        dataJson.put("__current_micro_app_id__", appInfo.currentMicroAppId);
                    } catch (JSONException exception) {
                        // The exception is only logged. The partly filled dataJson stays non-null,
                        // so the call goes on.
                        Log2.logError("AdSiteDxppModel", exception);
                    }
                }
            }
            // Error 21102 is returned when neither source produced a data object.
            if (dataJson == null) {
                String apiName = getApiName();
                String msg = String.format("data is invalid");
                callbackWithError(ApiError.ErrorFactory.AnalyticsHelper.createFail(apiName, msg, 21102).build());
                return;
            }
        } else if (TextUtils.isEmpty(model.schema)) {
            String apiName = getApiName();
            String msg = String.format("schema is invalid");
            callbackWithError(ApiError.ErrorFactory.AnalyticsHelper.createFail(apiName, msg, 21100).build());
            return;
        }
        final DxppModel openModel = model;
        service.openSchema(model, new FailCallback() {
            @Override
            public void onFail() {
                // Open failures split on the type as well. An empty type gives 21103 "open fail";
                // otherwise the result is 21101 with the schema included in the message.
                if (TextUtils.isEmpty(openModel.type)) {
                    String apiName = OpenSchemaApi.this.getApiName();
                    String msg = String.format("open fail");
                    OpenSchemaApi.this.callbackWithError(ApiError.ErrorFactory.AnalyticsHelper.createFail(apiName, msg, 21103).build());
                    return;
                }
                String schema = openModel.schema;
                String apiName = OpenSchemaApi.this.getApiName();
                String msg = String.format("open schema fail, schema is %s", schema);
                OpenSchemaApi.this.callbackWithError(ApiError.ErrorFactory.AnalyticsHelper.createFail(apiName, msg, 21101).build());
            }
        });
    }
}
