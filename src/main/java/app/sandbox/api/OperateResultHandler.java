package app.sandbox.api;

import org.jetbrains.annotations.NotNull;

/**
 * Passes an {@link OperateResult} on to the api handler's callback.
 *
 * @param <T> type of the operation result data
 */
public abstract class OperateResultHandler<T> extends BaseResultHandler<T> {

    public final AbsAsyncApiHandler apiHandler;

    public OperateResultHandler(@NotNull AbsAsyncApiHandler apiHandler) {
        super();
        this.apiHandler = apiHandler;
    }

    /**
     * Every result, whether success or failure, is turned into callback data by the handler and
     * dispatched on the thread that delivers it.
     */
    @Override
    public void onOperateResult(@NotNull OperateResult operateResult) {
        //noinspection WrongThread
        apiHandler.dispatchCallback(apiHandler.buildCallbackData(operateResult));
    }
}
