package app.sandbox.api;

import android.content.Context;

/**
 * Base of the app contexts the runtimes build: the Android context comes from the subclass.
 */
public abstract class ApiContext implements AppContext {
    public abstract Context getAppContext();

    @Override
    public Context getApplicationContext() {
        return getAppContext();
    }

    /** The context itself, for code that reports against the host. */
    public ApiContext getHost() {
        return this;
    }
}
