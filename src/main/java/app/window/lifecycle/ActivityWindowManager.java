/*
 * Keeps a process-wide list of weakly referenced ViewWindowHolders and passes activity lifecycle
 * events to the holders whose activity is the same instance. The static initializer registers
 * WindowLifecycleCallbacks on the Application from AppContextService. Those callbacks record
 * states in activityStates and call notifyResumed, notifyPaused and notifyDestroyed. Each pass
 * holds the list's monitor while it iterates and removes null or cleared references as it goes.
 */
package app.window.lifecycle;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.MainThread;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

import app.sandbox.api.AppContextService;
import app.sandbox.api.BdpManager;

public class ActivityWindowManager {

    /**
     * Weak references so that the list does not keep holders alive. The synchronized wrapper does
     * not guard iteration, which is why each pass locks the list.
     */
    public static List<WeakReference<ViewWindowHolder>> windows;
    /**
     * Weak keys let finished activities be collected. The values run from 1 (created) to 6
     * (destroyed), as written by WindowLifecycleCallbacks.
     */
    public static WeakHashMap<Activity, Integer> activityStates;

    static {
        // Runs once when the class initializes, so events are seen only after the first static
        // access.
        BdpManager.getInstance().getService(AppContextService.class).getApplication()
                .registerActivityLifecycleCallbacks(new WindowLifecycleCallbacks());
        windows = Collections.synchronizedList(new ArrayList());
        activityStates = new WeakHashMap<>();
    }

    public static void resumeWindows(Activity activity) {
        synchronized (windows) {
            Iterator<WeakReference<ViewWindowHolder>> it = windows.iterator();
            while (it.hasNext()) {
                WeakReference<ViewWindowHolder> holderRef = it.next();
                if (holderRef != null) {
                    ViewWindowHolder holder = holderRef.get();
                    if (holder != null) {
                        // Compared by identity; a holder with no activity never matches, because
                        // the callbacks pass a real activity.
                        if (holder.getActivity() == activity) {
                            holder.onResume();
                        }
                    } else {
                        it.remove();
                    }
                } else {
                    it.remove();
                }
            }
        }
    }

    public static void notifyResumed(Activity activity) {
        resumeWindows(activity);
    }

    /**
     * Uses the same match-and-prune pass as resumeWindows, forwarding the result only to holders
     * of this activity.
     */
    @MainThread
    public static void dispatchActivityResult(Activity activity, int requestCode, int resultCode,
            Intent intent) {
        synchronized (windows) {
            Iterator<WeakReference<ViewWindowHolder>> it = windows.iterator();
            while (it.hasNext()) {
                WeakReference<ViewWindowHolder> holderRef = it.next();
                if (holderRef != null) {
                    ViewWindowHolder holder = holderRef.get();
                    if (holder != null) {
                        if (holder.getActivity() == activity) {
                            holder.onActivityResult(requestCode, resultCode, intent);
                        }
                    } else {
                        it.remove();
                    }
                } else {
                    it.remove();
                }
            }
        }
    }

    public static void notifyDestroyed(Activity activity) {
        destroyWindows(activity);
    }

    public static void notifyPaused(Activity activity) {
        pauseWindows(activity);
    }

    public static void pauseWindows(Activity activity) {
        synchronized (windows) {
            Iterator<WeakReference<ViewWindowHolder>> it = windows.iterator();
            while (it.hasNext()) {
                WeakReference<ViewWindowHolder> holderRef = it.next();
                if (holderRef != null) {
                    ViewWindowHolder holder = holderRef.get();
                    if (holder != null) {
                        if (holder.getActivity() == activity) {
                            holder.onPause();
                        }
                    } else {
                        it.remove();
                    }
                } else {
                    it.remove();
                }
            }
        }
    }

    public static WeakHashMap getActivityStates() {
        return activityStates;
    }

    /**
     * Unlike the other passes, this one also removes matching holders after calling onDestroy. For
     * example, a list of [A's holder, B's holder, a cleared reference] becomes [B's holder] when A
     * is destroyed.
     */
    public static void destroyWindows(Activity activity) {
        synchronized (windows) {
            Iterator<WeakReference<ViewWindowHolder>> it = windows.iterator();
            while (it.hasNext()) {
                WeakReference<ViewWindowHolder> windowHolderRef = it.next();
                if (windowHolderRef != null) {
                    ViewWindowHolder windowHolder = windowHolderRef.get();
                    if (windowHolder != null) {
                        if (windowHolder.getActivity() != activity) {
                            continue;
                        }
                        // Destroyed holders are dropped from the list as well.
                        windowHolder.onDestroy();
                    }
                }
                // Reached for a null reference, a cleared reference, or a matched holder after
                // onDestroy; a live holder of another activity skips it through continue.
                it.remove();
            }
        }
    }
}
