/*
 * Binds the sandbox app runtime and an API info entity through the superclass constructor alone.
 */
package app.sandbox.api;

import androidx.annotation.NonNull;


public class SandboxApiWrapper extends BaseApiWrapper {
    public SandboxApiWrapper(@NonNull SandboxAppApiRuntime appApiRuntime, @NonNull ApiInfoEntity apiInfoEntity) {
        super(appApiRuntime, apiInfoEntity);

    }
}
