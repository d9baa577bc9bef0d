/*
 * Runs an API call synchronously. Subclasses put their work in handleApi, and invokeApi calls it.
 * If handleApi throws, invokeApi reports the throwable through DeviceCheck when the runtime is an
 * ApiContext, logs a warning, and turns it into an error result. makeOkResult builds a success
 * result named after the API, and makeOkResult$default lets callers leave out its params argument.
 * validateInvokeInfo does nothing here.
 */
package app.sandbox.api;

import android.provider.Settings;

import java.io.IOException;

import app.log.Log2;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

public abstract class AbsSyncApiHandler extends ApiErrorFactory {

    public AbsSyncApiHandler(@NotNull SandboxAppApiRuntime currentApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(currentApiRuntime, apiInfoEntity);
    }

    // Bit 0 of mask means the params argument was omitted.
    public static ApiError makeOkResult$default(AbsSyncApiHandler handler, SandboxJsonObject paramBuilder, int mask, Object marker) {
        // Any non-null marker is rejected.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: makeOkResult");
        }
        // With mask 1 a null is passed, whatever paramBuilder holds. With mask 0, paramBuilder is
        // passed.
        return handler.makeOkResult((mask & 1) != 0 ? null : paramBuilder);
    }

    @Override
    public void validateInvokeInfo(@NotNull ApiInvokeInfo apiInvokeInfo) {
        // No-op for synchronous handlers.
    }

    @NotNull
    public final ApiError makeOkResult(@Nullable SandboxJsonObject paramBuilder) {
        return ApiError.Builder.instance.create(getApiName(), paramBuilder).build();
    }

    @Override
    @NotNull
    public ApiInvokeResult invokeApi(@NotNull ApiInvokeInfo apiInvokeInfo) {
        // Every Throwable from handleApi, errors included, becomes an error result, so a result
        // flagged true is always returned.
        ApiError result;
        try {
            result = handleApi(apiInvokeInfo);
        } catch (Throwable throwable) {
            // Only an ApiContext runtime offers getHost, which the report needs.
            if (getRuntime() instanceof ApiContext) {
                DeviceCheck.reportException(((ApiContext) getRuntime()).getHost(), "apiInvokeException", throwable);
            }
            Log2.warn("AbsSyncApiHandler", "handleApi exception api:", getApiName(), throwable);
            result = makeErrorResult(throwable);
        }
        return new ApiInvokeResult(true, result);
    }

    @NotNull
    public abstract ApiError handleApi(@NotNull ApiInvokeInfo apiInvokeInfo)
            throws Settings.SettingNotFoundException, IOException, JSONException;
}
