package app.sandbox.api;

import android.app.Application;

/**
 * The host's side of the mini-app contexts: told when one is created; the application they run in.
 */
public interface AppContextService extends ActionCallback2 {
    void onContextCreated();

    default Application getApplication() {
        return AppHolder.getApplication();
    }
}
