package app.sandbox.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells its listeners when the host's activities go to the background and come back. */
public class AppStateMonitor extends ContextApiBase<ApiContext> implements Application.ActivityLifecycleCallbacks {
    public interface Listener {
        void onForeground();

        void onBackground();
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private int started;

    public AppStateMonitor(ApiContext context) {
        super(context);
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            for (Listener listener : listeners) listener.onForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0) {
            for (Listener listener : listeners) listener.onBackground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
