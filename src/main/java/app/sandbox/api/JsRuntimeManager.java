package app.sandbox.api;

/**
 * The JS context of the page on top, which the runtime sets when it runs one.
 */
public final class JsRuntimeManager {
    private static final JsRuntimeManager INSTANCE = new JsRuntimeManager();
    private volatile JsContext current;

    public static JsRuntimeManager getInstance() {
        return INSTANCE;
    }

    public JsContext getCurrentJsContext() {
        return current;
    }

    public void setCurrentJsContext(JsContext context) {
        current = context;
    }
}
