/*
 * Handles a request to load a named sub-package. It checks the name, asks the runtime's
 * SubPackageLoader for a task, replies with the task id and then starts the task. Loader callbacks
 * become onLoadSubPackageTaskStateChange events carrying a state string, the requested name and
 * the task id. The caller learns progress and outcome through these events after the first reply.
 */
package app.sandbox.api;

import android.text.TextUtils;


import org.jetbrains.annotations.NotNull;

public final class LoadSubPackageApiHandler extends AbsLoadSubPackageApiHandler {
    @Override
    public void handle(@NotNull AbsLoadSubPackageApiHandler.ParamParser paramParser, @NotNull ApiInvokeInfo apiInvokeInfo) {
        // TextUtils.isEmpty treats null and zero length alike; either fails with code 20000 before
        // the loader is used.
        if (TextUtils.isEmpty(paramParser.name)) {
            String apiName = getApiName();
            String message = String.format("params 'name' is required");
            failCallback(ApiError.Builder.create(apiName, message, 20000).build());
            return;
        }
        SubPackageLoader loader = getRuntime().getService(SubPackageLoader.class);
        String name = paramParser.name;
        SubPackageLoader.Task task = loader.load(name, new SubPackageLoader.Callback() {
            @Override
            public void onSuccess(int taskId) {
                SubPackageTaskState state = ResultData.builder().state("success").name(paramParser.name).taskId(taskId)
                        .build();
                apiInvokeInfo.getCallback().sendEvent(ApiInvokeInfo.Event.Companion.create(LoadSubPackageApiHandler.this.getApiRuntime(), "onLoadSubPackageTaskStateChange", state).build());
            }

            @Override
            public void onFail(int taskId, @NotNull String errMsg) {
                // The failure event carries the fixed message "download error"; errMsg is not
                // included.
                SubPackageTaskState state = ResultData.builder().state("fail").name(paramParser.name).taskId(taskId)
                        .message("download error").build();
                apiInvokeInfo.getCallback().sendEvent(ApiInvokeInfo.Event.Companion.create(LoadSubPackageApiHandler.this.getApiRuntime(), "onLoadSubPackageTaskStateChange", state).build());
            }

            @Override
            public void onProgress(int taskId, int progress, long bytesWritten, long totalBytes) {
                // Progress events add progress, totalBytes and bytesWritten as the loader passed
                // them.
                SubPackageTaskState state = ResultData.builder().state("progressUpdate").name(paramParser.name).progress(progress).totalBytes(totalBytes)
                        .bytesWritten(bytesWritten).taskId(taskId).build();
                apiInvokeInfo.getCallback().sendEvent(ApiInvokeInfo.Event.Companion.create(LoadSubPackageApiHandler.this.getApiRuntime(), "onLoadSubPackageTaskStateChange", state).build());
            }
        });
        // A null task fails with the same code 20000 as a missing name, and nothing is started.
        if (task == null) {
            String apiName = getApiName();
            String message = String.format("module not found");
            failCallback(ApiError.Builder.create(apiName, message, 20000).build());
        } else {
            // The reply with the task id is issued before start is called, so whatever start
            // triggers comes after it.
            successCallback(AbsLoadSubPackageApiHandler.Result.builder().taskId(task.getTaskId()).build());
            loader.start(task);
        }
    }

    public LoadSubPackageApiHandler(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
    }
}
