/*
 * Adds no behaviour to SandboxApiBase; its constructor only forwards the runtime and API info and
 * then null-checks both through Kotlin's Intrinsics.
 */
package app.sandbox.api;


import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class SandboxApi2 extends SandboxApiBase {

    public SandboxApi2(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
        Intrinsics.checkNotNullParameter(sandboxAppApiRuntime, "sandboxAppApiRuntime");
        Intrinsics.checkNotNullParameter(apiInfoEntity, "apiInfoEntity");
    }
}
