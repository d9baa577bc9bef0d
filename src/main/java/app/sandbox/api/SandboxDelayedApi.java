/*
 * Posts a task to the shared TaskScheduler and returns. The callback with the stored result is
 * dispatched only when the scheduler runs that task.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;

public final class SandboxDelayedApi extends AbsDelayedApi {
    public SandboxDelayedApi(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
    }

    @Override
    public void dispatchInvoke(@NotNull ApiInvokeInfo apiInvokeInfo) {
        TaskScheduler scheduler = BdpManager.getInst().getService(TaskScheduler.class);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // takeResult is read inside the task, at run time, not when dispatchInvoke posts
                // it.
                dispatchCallback(takeResult());
            }
        };
        scheduler.post(task);
    }
}
