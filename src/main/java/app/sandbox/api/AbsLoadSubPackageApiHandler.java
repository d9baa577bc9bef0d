package app.sandbox.api;

/**
 * Base of "loadSubPackage": reads "name" (the handler requires it) and answers with the load task's id; the task's
 * states come as events.
 */
public abstract class AbsLoadSubPackageApiHandler extends AbsAsyncApiHandler {
    public AbsLoadSubPackageApiHandler(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    public abstract void handle(ParamParser paramParser, ApiInvokeInfo apiInvokeInfo);

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        handle(new ParamParser(apiInvokeInfo), apiInvokeInfo);
    }

    public final void failCallback(ApiError error) {
        dispatchCallback(error);
    }

    public final void successCallback(SandboxJsonObject data) {
        callbackWithData(data);
    }

    public static final class ParamParser {
        public final String name;

        public ParamParser(ApiInvokeInfo apiInvokeInfo) {
            Object value = apiInvokeInfo.getParam("name", String.class);
            name = value instanceof String ? (String) value : null;
        }
    }

    public static final class Result {
        private final SandboxJsonObject json = new SandboxJsonObject();

        public static Result builder() {
            return new Result();
        }

        public Result taskId(int taskId) {
            json.put("loadTaskId", taskId);
            return this;
        }

        public SandboxJsonObject build() {
            return json;
        }
    }
}
