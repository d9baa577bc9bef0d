package app.sandbox.api;

import android.app.Activity;
import android.content.Context;

/**
 * The context of one running mini-app: its services by interface, the Android application context and the
 * activity it shows in (null while none is shown).
 */
public interface AppContext {
    <T extends ContextApiBase<?>> T getService(Class<T> serviceClass);

    Activity getCurrentActivity();

    Context getApplicationContext();

    default Context getContext() {
        return getApplicationContext();
    }
}
