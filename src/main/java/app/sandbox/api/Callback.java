package app.sandbox.api;

/**
 * Gets a service's value when it comes, or the failed result.
 */
public abstract class Callback<T> {
    public abstract void onEvent(Object data);

    public void onFail(OperateResult result) {
    }
}
