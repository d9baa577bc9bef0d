/*
 * Binds a sandbox app runtime and API info to BaseApiHandler2; the null checks run only after the
 * base constructor has already received both arguments.
 */
package app.sandbox.api;


import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SandboxAppApiHandler2 extends BaseApiHandler2 {
    public SandboxAppApiHandler2(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
        Intrinsics.checkNotNullParameter(sandboxAppApiRuntime, "sandboxAppApiRuntime");
        Intrinsics.checkNotNullParameter(apiInfoEntity, "apiInfoEntity");
    }
}
