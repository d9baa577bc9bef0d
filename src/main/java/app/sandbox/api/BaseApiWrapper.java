package app.sandbox.api;

/**
 * Base of a handler that has no API name and no code of its own: it answers that the feature is not supported.
 */
public abstract class BaseApiWrapper extends AbsUnsupportedApiHandler {
    public BaseApiWrapper(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }
}
