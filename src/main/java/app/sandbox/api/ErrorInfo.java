package app.sandbox.api;

import com.bytedance.bdp.ResultType;

/**
 * What is known of a service's failure: its result type and message.
 */
public final class ErrorInfo<T, E> {
    public final OperateResult result;

    public ErrorInfo(OperateResult result) {
        this.result = result;
    }

    public ResultType getCode() {
        return result.getResultType();
    }

    public String getMessage() {
        return result.getErrMsg();
    }
}
