package app.sandbox.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.tt.miniapphost.entity.AppInfoEntity;

/**
 * The host application the mini-app runs in, and its activity on top; the host sets them when it starts.
 */
public final class AppHolder {
    private static final AppHolder INSTANCE = new AppHolder();
    private static volatile Application application;
    private static volatile Activity currentActivity;
    private static volatile AppInfoEntity appInfo;
    private static volatile String session = "";

    public static void init(Application app) {
        application = app;
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    /** The mini-app the runtime runs. */
    public static void setAppInfo(AppInfoEntity info) {
        appInfo = info;
    }

    /** The host user's login session; empty while no one is logged in. */
    public static void setSession(String loginSession) {
        session = loginSession;
    }

    public static AppInfoEntity getAppInfo() {
        return appInfo;
    }

    public static String getSession() {
        return session;
    }

    public static HostInfo getHostInfo() {
        HostInfoService service = BdpManager.getInst().getService(HostInfoService.class);
        return service == null ? null : service.getHostInfo();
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
