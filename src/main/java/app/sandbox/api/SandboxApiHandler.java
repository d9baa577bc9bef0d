/*
 * Answers a path query by reading the current path from the runtime context's PathService and
 * returning it as the call's result.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;

public final class SandboxApiHandler extends AbsPagePathApiHandler {

    public SandboxApiHandler(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
    }

    @Override
    public void invokeWithResult(@NotNull ApiInvokeInfo apiInvokeInfo) {
        PathService pathService = this.getRuntimeContext().obtainService(PathService.class);
        String path = pathService.getPath();
        // The path goes back unchanged, null included, inside a result holding only the path.
        callbackResult(ResultBuilder.create().setPath(path).build());
    }
}
