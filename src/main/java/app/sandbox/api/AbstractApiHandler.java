package app.sandbox.api;

import org.jetbrains.annotations.NotNull;


/**
 * Adds nothing beyond passing runtime and API info to AbsAsyncApiHandler.
 */
public abstract class AbstractApiHandler extends AbsAsyncApiHandler {
    public AbstractApiHandler(@NotNull SandboxAppApiRuntime runtime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }
}
