/*
 * Abstract base that passes the runtime and API info straight to AbsAsyncApiHandler and adds
 * nothing else.
 */
package app.sandbox.api;


import org.jetbrains.annotations.NotNull;

public abstract class SandboxAsyncApiHandler extends AbsAsyncApiHandler {
    public SandboxAsyncApiHandler(
            @NotNull SandboxAppApiRuntime sandboxAppApiRuntime,
            @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
    }
}
