/*
 * Abstract handler that adds nothing to AbstractApiHandler; its constructor only forwards both
 * arguments.
 */
package app.sandbox.api;


import org.jetbrains.annotations.NotNull;

public abstract class DefaultApiHandler extends AbstractApiHandler {
    public DefaultApiHandler(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
    }
}
