/*
 * Sandbox API handler that adds no behavior, passing its runtime and API info unchanged to
 * BaseSandboxApi.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;


public final class SandboxApiHandler4 extends BaseSandboxApi {

    public SandboxApiHandler4(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
    }
}
