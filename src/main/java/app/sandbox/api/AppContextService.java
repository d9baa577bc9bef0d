package app.sandbox.api;

/**
 * The host's side of the mini-app contexts: told when one is created.
 */
public interface AppContextService extends ActionCallback2 {
    void onContextCreated();
}
