package app.sandbox.api;

/**
 * "setMenuButtonVisibility": the visible flag goes to the runtime's VisibilityService.
 */
public final class VisibilityApiHandler extends ParamParsingApiHandler {
    public VisibilityApiHandler(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }
}
