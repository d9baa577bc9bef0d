package app.sandbox.api;

/**
 * How a runtime service call ended: ok, or failed with a kind from the service's enum, a message or an exception.
 */
public final class ApiResult<T> {
    public static final ApiResult<Object> SUCCESS = new ApiResult<>(true, null, null, null);
    public final boolean success;
    public final T failType;
    public final String message;
    public final Throwable error;

    private ApiResult(boolean success, T failType, String message, Throwable error) {
        this.success = success;
        this.failType = failType;
        this.message = message;
        this.error = error;
    }

    public static <T> ApiResult<T> success() {
        return new ApiResult<>(true, null, null, null);
    }

    public static <T> ApiResult<T> failure(T failType, String message) {
        return new ApiResult<>(false, failType, message, null);
    }

    public static <T> ApiResult<T> failure(T failType) {
        return failure(failType, null);
    }

    public static <T> ApiResult<T> failure(String message) {
        return new ApiResult<>(false, null, message, null);
    }

    public static <T> ApiResult<T> failure(Throwable error) {
        return new ApiResult<>(false, null, error.getMessage(), error);
    }
}
