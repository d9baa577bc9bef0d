package app.sandbox.api;

import app.sandbox.api.base.service.core.handler.entity.ServiceApiInfoEntity;

import org.jetbrains.annotations.NotNull;

public final class SandboxLifecycleApiHandler extends LifecycleApiHandlerBase {
    /**
     * Accepts any ApiRuntime, despite the parameter name; all behaviour comes from
     * LifecycleApiHandlerBase.
     */
    public SandboxLifecycleApiHandler(@NotNull ApiRuntime sandboxAppApiRuntime, @NotNull ServiceApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
    }
}
