package app.sandbox.api;

/**
 * Base of a handler that has no API name and no code of its own: it answers that the feature is not supported.
 */
public abstract class BaseApiWrapper3 extends AbsUnsupportedApiHandler {
    public BaseApiWrapper3(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }
}
