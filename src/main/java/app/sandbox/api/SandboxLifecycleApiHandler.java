/*
 * Final handler adding nothing to LifecycleApiHandlerBase; its constructor accepts any ApiRuntime,
 * whatever the parameter name says.
 */
package app.sandbox.api;


import org.jetbrains.annotations.NotNull;

public final class SandboxLifecycleApiHandler extends LifecycleApiHandlerBase {
    public SandboxLifecycleApiHandler(@NotNull ApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
    }
}
