package app.sandbox.api;

import androidx.annotation.NonNull;

import app.sandbox.api.base.handler.core.model.ApiInfoEntity;

/**
 * Adds nothing; all synchronous handling comes from AbsSyncApiHandler.
 */
public class SimpleApiRequest extends AbsSyncApiHandler {

    public SimpleApiRequest(@NonNull SandboxAppApiRuntime context, @NonNull ApiInfoEntity invoke) {
        super(context, invoke);
    }
}
