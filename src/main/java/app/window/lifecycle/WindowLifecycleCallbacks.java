/*
 * Records each activity's lifecycle step as an integer in ActivityWindowManager's state map, from
 * 1 for created to 6 for destroyed. It forwards resume, pause and destroy so that matching window
 * holders react. Start and stop are only recorded, and saving instance state is ignored.
 */
package app.window.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class WindowLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        ActivityWindowManager.getActivityStates().put(activity, 1);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // State 6 is stored before holders are destroyed; the entry stays until the weakly held
        // activity is collected.
        ActivityWindowManager.getActivityStates().put(activity, 6);
        ActivityWindowManager.notifyDestroyed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActivityWindowManager.getActivityStates().put(activity, 4);
        ActivityWindowManager.notifyPaused(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityWindowManager.getActivityStates().put(activity, 3);
        ActivityWindowManager.notifyResumed(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        ActivityWindowManager.getActivityStates().put(activity, 2);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ActivityWindowManager.getActivityStates().put(activity, 5);
    }
}
