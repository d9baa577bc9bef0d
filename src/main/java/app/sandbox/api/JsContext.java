package app.sandbox.api;

/**
 * The mini-app's running JS context (the runtime's JS engine, not rebuilt here): the title bar hands it the back key.
 */
public interface JsContext {
    void onBackPressed();
}
