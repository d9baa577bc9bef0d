package app.sandbox.api;

/**
 * Gets the outcome of a runtime service call: its value, or why it failed (a reason of the service's own kind, with
 * the result).
 */
public abstract class ResultCallback<T, E extends Enum<E>> {
    public final AbsAsyncApiHandler apiHandler;

    public ResultCallback(AbsAsyncApiHandler apiHandler) {
        this.apiHandler = apiHandler;
    }

    public abstract void onSuccess(Object result);

    public abstract void onFailure(Enum failType, OperateResult operateResult);
}
