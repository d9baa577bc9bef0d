package app.sandbox.api;

/**
 * Gets the outcome of a service call: its value, or the failed OperateResult.
 */
public abstract class BaseResultHandler<T> {
    public abstract void onResult(Object result);

    public abstract void onOperateResult(OperateResult operateResult);
}
