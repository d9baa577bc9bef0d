package app.sandbox.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tt.miniapp.ServiceBase;
import com.tt.miniapphost.entity.AppInfoEntity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.launch.AppConfig;

/**
 * The host application the mini-app runs in, and its activity on top; the host sets them when it starts. It is also
 * the running mini-app's instance: its context with its services, and the runtime process's own services.
 */
public final class AppHolder {
    private static final AppHolder INSTANCE = new AppHolder();
    private static volatile Application application;
    private static volatile Activity currentActivity;
    private static volatile AppInfoEntity appInfo;
    private static volatile String session = "";
    /** The main thread's handler, for the runtime's UI work. */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static volatile AppServiceContext activityHost;
    private static final Map<Class<?>, ServiceBase> runtimeServices = new ConcurrentHashMap<>();
    private volatile String exitReason;
    private static volatile Throwable lastError;
    private static volatile AppConfig appConfig;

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

    /** The running mini-app's context, with its services; the runtime sets it when it starts one. */
    public static void setActivityHost(AppServiceContext context) {
        activityHost = context;
    }

    public AppServiceContext getActivityHost() {
        return activityHost;
    }

    public Context getHostContext() {
        return application;
    }

    /** The host's own id at the open platform. */
    public String getAppId() {
        HostInfo hostInfo = getHostInfo();
        return hostInfo instanceof AppInfo ? ((AppInfo) hostInfo).getAppId() : null;
    }

    /** A service of the runtime process (launch schedule, async update, ...) that the runtime registered. */
    public static <T extends ServiceBase> void registerService(Class<T> serviceClass, T service) {
        runtimeServices.put(serviceClass, service);
    }

    @SuppressWarnings("unchecked")
    public <T extends ServiceBase> T getService(Class<T> serviceClass) {
        return (T) runtimeServices.get(serviceClass);
    }

    /** The running mini-app's own config (its app.json), which the runtime sets when it launches it. */
    public static void setAppConfig(AppConfig config) {
        appConfig = config;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    /** The running mini-app, or null while none runs. */
    public AppHolder currentApp() {
        return activityHost == null ? null : this;
    }

    /** Whether the running mini-app hit an exception (the framework reports them through DeviceCheck). */
    public boolean hasError() {
        return lastError != null;
    }

    public static void reportError(Throwable throwable) {
        lastError = throwable;
    }

    /** Why the mini-app is closing (its close button, the system back, ...). */
    public void setExitReason(String reason) {
        exitReason = reason;
    }

    public String getExitReason() {
        return exitReason;
    }
}
