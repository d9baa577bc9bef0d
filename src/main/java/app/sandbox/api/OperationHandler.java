/*
 * Handles an asynchronous API call in two steps. A parser reads the invocation's parameters, and
 * if it holds an error, that error is dispatched. Otherwise the subclass's createResult supplies
 * what is dispatched. handleApi is final, so subclasses change only createResult.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class OperationHandler extends AbsAsyncApiHandler {

    public OperationHandler(@NotNull SandboxAppApiRuntime runtime, @NotNull ApiInfoEntity apiInitInfo) {
        super(runtime, apiInitInfo);
    }

    @Override
    public final void handleApi(@NotNull ApiInvokeInfo apiInvokeInfo) {
        OperationParser parser = new OperationParser(apiInvokeInfo);
        if (OperationParser.getParsed(parser) != null) {
            dispatchCallback(OperationParser.getParsed(parser));
            return;
        }
        // The concrete handler produces the result once parsing yielded no error
        dispatchCallback(createResult());
    }

    /**
     * Called only when the parser holds no error; its return value is dispatched as is.
     */
    public abstract ApiError createResult();

    public final class OperationParser {

        /**
         * Error found while parsing; null sends handleApi on to createResult.
         */
        @Nullable
        public ApiError parsed;

        public OperationParser(@NotNull ApiInvokeInfo apiInvokeInfo) {
            apiInvokeInfo.getParams();
            // operationType is requested as a String and is used only when the returned object
            // really is one.
            Object operationTypeObj = apiInvokeInfo.getParam("operationType", String.class);
            if (operationTypeObj instanceof String) {
                String operationType = (String) operationTypeObj;
            }
        }

        public static ApiError getParsed(OperationParser parser) {
            return parser.parsed;
        }
    }
}
