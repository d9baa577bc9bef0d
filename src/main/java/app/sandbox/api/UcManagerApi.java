/*
 * Handles an API call by first requiring the UcManager singleton to be non-null and then running
 * the inherited doInvoke.
 */
package app.sandbox.api;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;


public final class UcManagerApi extends AbsUcApiHandler {
    public UcManagerApi(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
    }

    @Override
    public void handle(@NotNull ParamParser paramParser, @NotNull ApiInvokeInfo apiInvokeInfo) {
        UcManager ucManager = UcManager.Companion.getInstance();
        // A null instance throws NullPointerException before doInvoke runs.
        Objects.requireNonNull(ucManager);
        doInvoke();
    }
}
