/*
 * Runs an API call in two stages. handleApi first builds an InvokeContext from the invoke info. If
 * the context carries an error, that error is dispatched as the callback result. Otherwise the
 * subclass's invokeApi gets both the context and the original invoke info.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;


public abstract class AbstractApiHandler3 extends AbsAsyncApiHandler {
    public final void sendFailure(String errMsg) {
        String apiName = getApiName();
        // The template only passes errMsg through, so the failure message equals errMsg; the error
        // always carries code 21301 under this handler's API name.
        String failMsgTemplate = "%s";
        String failMsg = String.format(failMsgTemplate, errMsg);
        dispatchCallback(ApiError.Factory.AnalyticsHelper.createError(apiName, failMsg, 21301).toApiError());
    }

    public AbstractApiHandler3(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) { super(sandboxAppApiRuntime, apiInfoEntity); }

    public abstract void invokeApi(@NotNull InvokeContext cd, @NotNull ApiInvokeInfo apiInvokeInfo);

    @Override
    public final void handleApi(@NotNull ApiInvokeInfo apiInvokeInfo) {
        InvokeContext cd = new InvokeContext(apiInvokeInfo);
        // invokeApi runs only when no error is present, so subclasses never see a context whose
        // error is set.
        if (cd.getError() != null) { dispatchCallback(cd.getError()); }
        else { invokeApi(cd, apiInvokeInfo); }
    }

    public final class InvokeContext {
        @Nullable public ApiError error;
        @Nullable public final JSONArray appLaunchOptions;

        public InvokeContext(@NotNull ApiInvokeInfo apiInvokeInfo) {
            // checkParams runs before any parameter is read from the invoke info.
            apiInvokeInfo.checkParams();
            Object a = apiInvokeInfo.getParam("appLaunchOptions", JSONArray.class);
            // A missing value or one of any other type leaves appLaunchOptions null, so readers
            // must handle null.
            appLaunchOptions = (a instanceof JSONArray) ? (JSONArray) a : null;
        }

        @Nullable public final ApiError getError() { return error; }
    }
}
