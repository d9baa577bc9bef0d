/*
 * Final sandbox API with no behavior of its own; it only passes the runtime and the API info to
 * SandboxApiBase.
 */
package app.sandbox.api;


import org.jetbrains.annotations.NotNull;

public final class SandboxAppApiHandler extends SandboxApiBase
{
    public SandboxAppApiHandler(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity)
    {
        super(sandboxAppApiRuntime, apiInfoEntity);
    }
}
