/*
 * Handles a request to show an ad. It first checks that the runtime's DxppAdService is available,
 * then checks the call's JSON params against AdAppInfo's required schema. Only when both checks
 * pass does it parse the params into an AdAppInfo model and hand it to the service with a
 * callback. In every branch the outcome is reported through the callback base: a default result, a
 * validation error, or an error mapped from the service's result code.
 */
package app.sandbox.api;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;


public final class DxppAdApi extends CallbackApiBase {

    @Override
    public void invoke(@NotNull CallbackApiBase.Params paramParser, @NotNull ApiInvokeInfo apiInvokeInfo) {
        Intrinsics.checkNotNullParameter(paramParser, "paramParser");
        Intrinsics.checkNotNullParameter(apiInvokeInfo, "apiInvokeInfo");

        DxppAdService apiAdService = getRuntime().getService(DxppAdService.class);
        // When the service is unavailable, the default result goes back at once, with no
        // validation and no ad request.
        if (!apiAdService.isAvailable()) {
            ApiError defaultResult = getDefaultResult();
            dispatchCallback(defaultResult);
            return;
        }
        JSONObject paramJSON = apiInvokeInfo.getParams().toJson();
        // A null ValidationResult means the params passed the schema. Otherwise the isNull flag
        // picks the error: a field that is missing or null, or a field whose value has the wrong
        // type.
        ValidationResult invalidResult = AdAppInfo.buildRequiredSchema(paramJSON);
        if (invalidResult != null) {
            ApiError error;
            if (invalidResult.isNull) {
                ApiErrorFactory.Creator creator = ApiErrorFactory.instance;
                String apiName = getApiName();
                String name = invalidResult.name;
                Intrinsics.checkNotNullExpressionValue(name, "invalidResult.name");
                error = creator.create(apiName, name);
            } else {
                ApiErrorFactory.Creator creator = ApiErrorFactory.instance;
                String apiName = getApiName();
                String name = invalidResult.name;
                Intrinsics.checkNotNullExpressionValue(name, "invalidResult.name");
                Class type = invalidResult.type;
                Intrinsics.checkNotNullExpressionValue(type, "invalidResult.type");
                String typeName = type.getSimpleName();
                Intrinsics.checkNotNullExpressionValue(typeName, "invalidResult.type.simpleName");
                // The error names the field and the simple name of its expected class, for example
                // "String", not the fully qualified name.
                error = creator.createWithType(apiName, name, typeName);
            }
            dispatchCallback(error);
            return;
        }
        // Parsing runs only after validation succeeded, so the model is built from params that
        // have already passed the schema.
        AdAppInfo model = AdAppInfo.parseFrom(paramJSON); // 构建实体
        Intrinsics.checkNotNullExpressionValue(model, "model");
        apiAdService.showAd(model, new DxppAdCallback<Object>() {
            @Override
            public void onResult(int code, @Nullable String message, @Nullable Throwable e) {
                // Result codes map as follows: -2 gives an "ipc failure" error with code 21300; -1
                // gives the default result; any other code gives an error built from the throwable
                // when one is present, or a stack failure tagged "cancelDxppAd" when it is not.
                if (code == -2) {
                    String apiName = getApiName();
                    Object[] formatArgs = new Object[0];
                    // String.format with an empty argument array returns the literal text
                    // unchanged.
                    String format = String.format("ipc failure", Arrays.copyOf(formatArgs, formatArgs.length));
                    ApiError ipcError = ApiError.Builder.factory.createWithCode(apiName,format,21300).toResult();
                    dispatchCallback(ipcError);
                } else if (code != -1) {
                    if (e != null) {
                        dispatchCallback(fromThrowable(e));
                    } else {
                        callbackStackFail("cancelDxppAd");
                    }
                } else {
                    ApiError defaultResult = getDefaultResult();
                    dispatchCallback(defaultResult);
                }
            }
        });
    }

    public DxppAdApi(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
        Intrinsics.checkNotNullParameter(sandboxAppApiRuntime, "sandboxAppApiRuntime");
        Intrinsics.checkNotNullParameter(apiInfoEntity, "apiInfoEntity");
    }


}
