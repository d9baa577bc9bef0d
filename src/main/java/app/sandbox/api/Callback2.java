package app.sandbox.api;

/**
 * Gets the outcome of a runtime service: its value, or its failure (of the service's own kind) with what is known
 * of it; a service that has the whole result hands it to onResult.
 */
public abstract class Callback2<T, E> {
    public void onSuccess(Object result) {
    }

    public void onFailed(Enum failType, ErrorInfo errorInfo) {
    }

    public void onError(ErrorInfo<T, E> errorInfo) {
    }

    /** A result with data is a success; one with a failure kind goes to onFailed, any other to onError. */
    public void onResult(ApiResult2 result) {
        if (result.isOk()) onSuccess(result.getData());
        else if (result.getError() != null) onFailed(result.getError(), new ErrorInfo<>(result));
        else onError(new ErrorInfo<>(result));
    }

    public void onCallback(ApiResult2 result) {
        onResult(result);
    }
}
