package app.sandbox.api;

import android.view.animation.Animation;

import org.json.JSONObject;

/**
 * The anti-addiction events of a mini-game (AppEvent), and how a dispatched check answers its caller.
 */
public final class EventReporter {
    /** An animation listener that overrides only what it needs. */
    public abstract static class AnimationAdapter implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /** The user closed the real-name dialog of a play-time check. */
    public static void reportCancel() {
        new AppEvent("mp_anti_addiction_verify_cancel").report();
    }

    public static void reportEvent(String name, int value, JSONObject extra) {
        new AppEvent(name).param("value", value).param("extra", extra).report();
    }

    public static void reportForeground() {
        new AppEvent("mp_anti_addiction_foreground").report();
    }

    public static void reportDispatchStart() {
        new AppEvent("mp_anti_addiction_dispatch").report();
    }

    /** Answers a dispatched check: 0 passed, -1 dropped, 3 unavailable, 4 busy; a null callback wants none. */
    public static void reportResult(ResultCallback3 callback, int code) {
        if (callback != null) {
            callback.onResult(code);
        }
    }

    public static void report(String name, JSONObject params, String category, String label) {
        AppEvent event = new AppEvent(name);
        for (java.util.Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            event.param(key, params.opt(key));
        }
        event.report();
    }
}
