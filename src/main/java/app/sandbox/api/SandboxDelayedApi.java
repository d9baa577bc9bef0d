package app.sandbox.api;

import app.sandbox.api.core.handler.entity.model.ApiInfoEntity;
import app.sandbox.api.core.handler.entity.model.ApiInvokeInfo;
import org.jetbrains.annotations.NotNull;

public final class SandboxDelayedApi extends AbsDelayedApi {
    public SandboxDelayedApi(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
    }

    @Override
    public void dispatchInvoke(@NotNull ApiInvokeInfo apiInvokeInfo) {
        Scheduler scheduler = getRuntime().getService(Scheduler.class);
        // The result is taken inside the task, so it is read when the scheduler runs it, not when
        // dispatchInvoke returns.
        Scheduler.Task task = new Scheduler.Task() {
            @Override
            public void run() {
                dispatchCallback(takeResult());
            }
        };
        scheduler.schedule(task);
    }
}
