package app.sandbox.api;

/**
 * Gets the outcome of a runtime service: success, or the failure (by type with its result, or plain).
 */
public abstract class FailCallback<T> {
    public FailCallback() {
    }

    public FailCallback(AbsAsyncApiHandler apiHandler) {
    }

    public void onSuccess() {
    }

    public void onFailed(T failType, OperateResult operateResult) {
    }

    public void onFail() {
    }
}
