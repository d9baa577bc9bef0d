package app.sandbox.api;

import app.sandbox.api.base.handler.sandbox.entity.ApiInfoEntity;

import org.jetbrains.annotations.NotNull;

public final class DefaultApiHandler extends AbstractApiHandler {
    /**
     * Adds nothing to AbstractApiHandler; all behaviour is inherited.
     */
    public DefaultApiHandler(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
    }
}
