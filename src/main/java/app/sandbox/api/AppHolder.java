package app.sandbox.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * The host application the mini-app runs in, and its activity on top; the host sets them when it starts.
 */
public final class AppHolder {
    private static final AppHolder INSTANCE = new AppHolder();
    private static volatile Application application;
    private static volatile Activity currentActivity;

    public static void init(Application app) {
        application = app;
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public static AppHolder getInstance() {
        return INSTANCE;
    }

    public static AppHolder getInst() {
        return INSTANCE;
    }

    public static AppHolder getHostApp() {
        return INSTANCE;
    }

    public static AppHolder hostApp() {
        return INSTANCE;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static Context getApplicationContext() {
        return application;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }
}
