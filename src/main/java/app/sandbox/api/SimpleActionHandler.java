/*
 * Abstract async API handler that adds nothing to its superclass beyond passing runtime and API
 * info to its constructor.
 */
package app.sandbox.api;


import org.jetbrains.annotations.NotNull;

public abstract class SimpleActionHandler extends AbsAsyncApiHandler {

    public SimpleActionHandler(@NotNull SandboxAppApiRuntime runtime,
                               @NotNull ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

}
