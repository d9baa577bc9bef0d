package app.sandbox.api;

/**
 * The JS context of the page on top: none here, since the mini-app JS runtime is not rebuilt.
 */
public final class JsRuntimeManager {
    private static final JsRuntimeManager INSTANCE = new JsRuntimeManager();

    public static JsRuntimeManager getInstance() {
        return INSTANCE;
    }

    public JsContext getCurrentJsContext() {
        return null;
    }
}
