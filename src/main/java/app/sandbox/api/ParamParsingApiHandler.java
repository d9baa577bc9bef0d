/*
 * Handles an API call that sets visibility. handleApi parses a "visible" flag from the invocation
 * and, unless the parser produced an error result, passes the flag to the VisibilityService and
 * then reports success.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ParamParsingApiHandler extends AbsAsyncApiHandler {

    public final class ParamParser {

        /**
         * When non-null, handleApi sends this result as-is and skips the service call.
         */
        @Nullable
        public ApiError callbackData;

        @NotNull
        public final Boolean visible;

        public ParamParser(@NotNull ApiInvokeInfo apiInvokeInfo) {
            apiInvokeInfo.getArgs();
            final String key = "visible";
            final Boolean defaultValue = true;

            // Any missing or non-Boolean value falls back to true, so a call with no "visible"
            // argument shows rather than hides.
            Object value = apiInvokeInfo.getParam(key, Boolean.class);
            if (value instanceof Boolean) {
                visible = (Boolean) value;
            } else {
                visible = defaultValue;
            }
        }

    }

    @Override
    public final void handleApi(@NotNull ApiInvokeInfo apiInvokeInfo) {
        ParamParser paramParser = new ParamParser(apiInvokeInfo);
        if (paramParser.callbackData != null) {
            dispatchCallback(paramParser.callbackData);
        } else {
            VisibilityApiHandler handler = (VisibilityApiHandler) this;
            VisibilityService visibilityService = handler.getService().obtainService(VisibilityService.class);
            Boolean visible = paramParser.visible;
            visibilityService.setVisible(visible);
            handler.callbackSuccess();
        }
    }


    public ParamParsingApiHandler(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
    }


}
