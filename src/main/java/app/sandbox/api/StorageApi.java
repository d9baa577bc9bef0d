package app.sandbox.api;

/**
 * Base of "getStorage": reads "key" (required) and answers with the stored data and its type.
 */
public abstract class StorageApi extends AbsSyncApiHandler {
    public StorageApi(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    public abstract ApiError invokeStorageGet(ParamParser paramParser, ApiInvokeInfo apiInvokeInfo);

    @Override
    public final ApiError handleApi(ApiInvokeInfo apiInvokeInfo) {
        ParamParser paramParser = new ParamParser(apiInvokeInfo);
        return paramParser.error != null ? paramParser.error : invokeStorageGet(paramParser, apiInvokeInfo);
    }

    public final SandboxAppApiRuntime getServiceLocator() {
        return getRuntime();
    }

    public final String getTitle() {
        return getApiName();
    }

    public final ApiError buildSuccess(SandboxJsonObject data) {
        return makeOkResult(data);
    }

    public final class ParamParser {
        public ApiError error;
        public final String key;

        public ParamParser(ApiInvokeInfo apiInvokeInfo) {
            Object value = apiInvokeInfo.getParam("key", String.class);
            error = AnalyticsHelper.checkParam(getApiName(), value, "key", String.class);
            key = error == null ? (String) value : null;
        }
    }

    public static final class DataBuilder {
        private final SandboxJsonObject json = new SandboxJsonObject();

        public static DataBuilder newBuilder() {
            return new DataBuilder();
        }

        public DataBuilder setName(String data) {
            json.put("data", data);
            return this;
        }

        public DataBuilder setType(String dataType) {
            json.put("dataType", dataType);
            return this;
        }

        public SandboxJsonObject build() {
            return json;
        }
    }
}
