/*
 * Synchronous API handler base that adds only a constructor forwarding the runtime and
 * ApiInfoEntity to AbsSyncApiHandler.
 */
package app.sandbox.api;

import androidx.annotation.NonNull;


public abstract class SimpleApiRequest extends AbsSyncApiHandler {

    public SimpleApiRequest(@NonNull SandboxAppApiRuntime context, @NonNull ApiInfoEntity invoke) {
        super(context, invoke);
    }
}
