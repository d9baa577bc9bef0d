package app.sandbox.api;

/**
 * A service callback of an API handler: a failure becomes the handler's answer.
 */
public abstract class EventObserver<T> extends Callback<T> {
    public final AbsAsyncApiHandler apiHandler;

    public EventObserver(AbsAsyncApiHandler apiHandler) {
        this.apiHandler = apiHandler;
    }

    @Override
    public void onFail(OperateResult result) {
        apiHandler.dispatchCallback(apiHandler.buildCallbackData(result));
    }
}
