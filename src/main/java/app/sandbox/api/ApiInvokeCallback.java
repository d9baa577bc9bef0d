/*
 * Turns a task-creation status code into a result on the shared runtime. Code 0 sends an ok
 * result, code 1 sends a custom failure, and any other code is reported as an error.
 */
package app.sandbox.api;

import app.sandbox.api.engine.invoke.common.entity.ApiCallbackResult;
import app.sandbox.api.engine.invoke.common.entity.ApiInvokeInfo;

public class ApiInvokeCallback implements ApiCallback {
    public final ApiRuntime2 apiRuntime;

    public ApiInvokeCallback(ApiRuntime2 apiRuntime, ApiInvokeInfo apiInvokeInfo, ApiContext2 resultBuilder) {
        this.apiRuntime = apiRuntime;
    }

    @Override
    public void onResult(int code, String errMsg) {
        // 0：创建任务成功，1：创建任务失败
        switch (code) {
            case 0:
                apiRuntime.doCallback(apiRuntime.makeOkResult());
                break;
            case 1:
                String apiName = apiRuntime.getApiName();
                String extraInfo = String.format("create task failure");
                apiRuntime.doCallback(ApiCallbackResult.Companion.createFail(apiName, extraInfo, 21300).build());
                break;
            // Codes other than 0 and 1 do not call doCallback here; they go to reportError under
            // the name createDxppTask.
            default:
                apiRuntime.reportError("createDxppTask");
                break;
        }
    }
}
