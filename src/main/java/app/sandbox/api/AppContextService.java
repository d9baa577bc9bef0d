package app.sandbox.api;

/**
 * The host's side of the mini-app contexts: told when one is created.
 */
public interface AppContextService extends ActionCallback2 {
    void onContextCreated();

    /** The host's application. */
    android.app.Application getApplication();

    default android.app.Application getHostApplication() {
        return getApplication();
    }
}
