package app.sandbox.api;

/**
 * Base of every API handler: the runtime and API it serves, and the answers the framework builds for it
 * (internal errors, exceptions, denied permission, bad params).
 */
public abstract class ApiErrorFactory extends ResolvedUrl {
    /** Errors for a param that is missing, of the wrong type or invalid. */
    public static final Builder AnalyticsHelper = new Builder();
    public static final Builder Companion = AnalyticsHelper;
    public static final Builder instance = AnalyticsHelper;

    public final SandboxAppApiRuntime runtime;
    public final ApiInfoEntity apiInfoEntity;

    public ApiErrorFactory(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        this.runtime = runtime;
        this.apiInfoEntity = apiInfoEntity;
    }

    public static class Creator {
        /** null when the value has the type, else the error for a missing param or one of another type. */
        public ApiError checkParam(String apiName, Object value, String param, Class<?> type) {
            if (type.isInstance(value)) return null;
            return value == null ? missingParam(apiName, param) : wrongParamType(apiName, param, type.getSimpleName());
        }

        public ApiError missingParam(String apiName, String param) {
            return ApiError.create(apiName, "params " + param + " is required", 20000).build();
        }

        public ApiError wrongParamType(String apiName, String param, String type) {
            return ApiError.create(apiName, "params " + param + " type error, " + type + " is expected", 20000).build();
        }

        public ApiError invalidParam(String apiName, String param) {
            return ApiError.create(apiName, "params " + param + " is invalid", 20000).build();
        }

        public ApiError paramMissing(String apiName, String param) {
            return missingParam(apiName, param);
        }

        public ApiError create(String apiName, String param) {
            return missingParam(apiName, param);
        }

        public ApiError withName(String apiName, String param) {
            return missingParam(apiName, param);
        }

        public ApiError nameError(String apiName, String param) {
            return missingParam(apiName, param);
        }

        public ApiError invalidNameError(String apiName, String param) {
            return missingParam(apiName, param);
        }

        public ApiError paramTypeError(String apiName, String param, String type) {
            return wrongParamType(apiName, param, type);
        }

        public ApiError createWithType(String apiName, String param, String type) {
            return wrongParamType(apiName, param, type);
        }

        public ApiError withNameAndType(String apiName, String param, String type) {
            return wrongParamType(apiName, param, type);
        }

        public ApiError typeError(String apiName, String param, String type) {
            return wrongParamType(apiName, param, type);
        }

        public ApiError invalidTypeError(String apiName, String param, String type) {
            return wrongParamType(apiName, param, type);
        }
    }

    public static class Builder extends Creator {
        public static ApiError.Builder create(String apiName, String extraMsg, int errNo) {
            return ApiError.create(apiName, extraMsg, errNo);
        }
    }

    public abstract ApiInvokeResult invokeApi(ApiInvokeInfo apiInvokeInfo);

    /** Called with the call before it is handled; a handler that keeps the call overrides it. */
    public void setApiInvokeInfo(ApiInvokeInfo apiInvokeInfo) {
    }

    public void validateInvokeInfo(ApiInvokeInfo apiInvokeInfo) {
    }

    public final ApiInfoEntity apiInfo() {
        return apiInfoEntity;
    }

    public final String getApiName() {
        return apiInfoEntity.apiName;
    }

    public final String callbackMethod() {
        return apiInfoEntity.apiName;
    }

    public final SandboxAppApiRuntime getRuntime() {
        return runtime;
    }

    public final SandboxAppApiRuntime runtime() {
        return runtime;
    }

    public final SandboxAppApiRuntime getService() {
        return runtime;
    }

    public final SandboxAppApiRuntime getApiRuntime() {
        return runtime;
    }

    public final SandboxAppApiRuntime getSandboxAppApiRuntime() {
        return runtime;
    }

    public final AppContext getAppContext() {
        return runtime.getAppContext();
    }

    public final AppContext getContext() {
        return runtime.getAppContext();
    }

    public final ApiError buildStackFail(String method, Throwable throwable) {
        return ApiError.create(getApiName(), "Internal error: " + method, 10401).build();
    }

    public final ApiError buildFailWithMsg(String extraMsg) {
        return ApiError.create(getApiName(), extraMsg, 0).build();
    }

    public final ApiError buildExceptionError(Throwable throwable) {
        return ApiError.create(getApiName(), "Internal error: " + throwable, 10401).build();
    }

    public final ApiError createCancelError() {
        return ApiError.Companion.createCancel(getApiName()).build();
    }

    public final ApiError fromThrowable(Throwable throwable) {
        return buildExceptionError(throwable);
    }

    public final ApiError makeErrorResult(Throwable throwable) {
        return buildExceptionError(throwable);
    }

    public final ApiError buildNotSupported() {
        return ApiError.create(getApiName(), "feature is not supported in app", 10301).build();
    }

    /** The answer for a service's outcome. */
    public final ApiError buildCallbackData(OperateResult operateResult) {
        if (operateResult.isOk()) return ApiError.Companion.createOk(getApiName(), null).build();
        if (operateResult.isUserCancel()) return ApiError.Companion.createCancel(getApiName()).build();
        if (operateResult.isUserAuthDeny() || operateResult.isSystemAuthDeny()) return permissionDeniedResult();
        if (operateResult.isFeatureNotSupported()) return buildNotSupported();
        return ApiError.create(getApiName(), operateResult.describe(), 10401).build();
    }

    public final ApiError permissionDeniedResult() {
        return ApiError.create(getApiName(), "auth deny", 10200).build();
    }
}
