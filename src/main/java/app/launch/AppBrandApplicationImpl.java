/*
 * Acts as the process-wide singleton context for a running mini app. It builds a ServiceLocator,
 * registers its services, and hands them out by class through getService and typed getters.
 * onCreate wires hook modules, activity logging and preloading, while initAppInfo and the setters
 * fill in the app's identity and launch state. onAppShow and onAppHide pass visibility changes to
 * the lifecycle scheduler, the session and service registries, the page runtime and registered
 * listeners. onAppHide also decides whether to queue a delayed kill message, which the next
 * onAppShow cancels.
 */
package app.launch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.fragment.app.FragmentActivity;

import com.tt.miniapp.LifeCycleManager;
import com.tt.miniapp.ServiceBase;
import com.tt.miniapp.WebViewManager;
import com.tt.miniapp.autotest.AutoTestManager;
import com.tt.miniapp.badcase.BlockPageManager;
import com.tt.miniapp.component.nativeview.NativeWebView;
import com.tt.miniapp.debug.PerformanceService;
import com.tt.miniapp.debug.SwitchManager;
import com.tt.miniapp.favorite.FavoriteGuideWidget;
import com.tt.miniapp.jsbridge.JsRuntimeManager;
import com.tt.miniapp.launch.MiniAppLaunchConfig;
import com.tt.miniapp.launchcache.AsyncUpdateManager;
import com.tt.miniapp.launchcache.meta.MetaService;
import com.tt.miniapp.launchcache.pkg.PkgService;
import com.tt.miniapp.launchschedule.LaunchScheduler;
import com.tt.miniapp.manager.AppConfigManager;
import com.tt.miniapp.manager.HostSnapShotManager;
import com.tt.miniapp.manager.MainMessageLoggerManager;
import com.tt.miniapp.preload.PreloadManager;
import com.tt.miniapp.report.TimeLogger;
import com.tt.miniapp.route.PageRouter;
import com.tt.miniapp.streamloader.FileAccessLogger;
import com.tt.miniapp.subscribe.SubscribeMsgService;
import com.tt.miniapp.util.RenderSnapShotManager;
import com.tt.miniapp.webapp.WebAppPreloadManager;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.process.data.CrossProcessDataEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.AppContext;
import app.core.AppHolder;
import app.core.AppLog2;
import app.core.AppModule;
import app.core.HookDispatcher;
import app.core.util.ProcessUtil;
import app.core.util.WarningLogger;
import app.jsbridge.AppJsBridge;
import app.jsbridge.IRender;
import app.jsbridge.JsContext;
import app.launch.audio.BgAudioManager;
import app.launch.cache.LaunchCacheInitializer;
import app.launch.page.PageRuntime;
import app.miniapp.schema.AppPauseCoordinator;
import app.miniapp.schema.LifecycleScheduler;
import app.launch.view.NativeViewManager;
import app.sandbox.api.ActivityLogger;
import app.sandbox.api.ActivityProvider;
import app.sandbox.api.AppContextImpl;
import app.sandbox.api.AppSessionManager;
import app.sandbox.api.AppStateResetter;
import app.sandbox.api.CrossProcessBridge;
import app.sandbox.api.ForegroundTracker;
import app.sandbox.api.HostApiImpl;
import app.sandbox.api.KillTimer;
import app.sandbox.api.LaunchHook;
import app.sandbox.api.PreloadService;
import app.sandbox.api.ServiceRegistry;
import app.sandbox.api.Task;
import app.sandbox.api.ThreadPools;
import app.sandbox.api.ThreadUtils;

public class AppBrandApplicationImpl implements AppContext {
    /**
     * Holds the instance created and returned by getInstance; it stays null until the first
     * getInstance call.
     */
    public static AppBrandApplicationImpl fullVersionName;
    @NonNull
    public MiniAppLaunchConfig launchConfig = MiniAppLaunchConfig.Qo00ooo0OO0O;
    public Handler mainHandler;
    public ServiceLocator services;
    public final LifecycleScheduler lifecycleScheduler;
    /**
     * getSwitchFlags returns this same map rather than a copy, so callers read and write shared
     * state directly; ArrayMap does no synchronization of its own.
     */
    public ArrayMap<String, Boolean> switchFlags;
    public boolean webInitialized = false;
    public String entryPath;
    public int launchScene;
    /**
     * Starts as an empty string rather than null, so getPageRoute returns "" until setPageRoute
     * runs.
     */
    public String pageRoute = "";
    /**
     * Null until onCreate creates it; onAppShow and onAppHide check for null, so visibility events
     * that arrive before onCreate skip the page step.
     */
    public PageRuntime pageRuntime;
    public AppContextImpl activityHost;
    public JsContext jsContext;
    public String appVersion;
    public String appKey;
    public AppInfoEntity appInfo;
    public String appTag;

    /**
     * The locator goes to ServiceRegistry before any service class is registered on it, and each
     * service is registered by its class so getService can later resolve it by that same class.
     * lifecycleScheduler is final and is assigned only here.
     */
    public AppBrandApplicationImpl() {
        this.switchFlags = new ArrayMap();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.services = new ServiceLocator(this);
        ServiceRegistry.getInstance().registerService(services);
        this.services.registerService(WebViewManager.class);
        this.services.registerService(JsRuntimeManager.class);
        this.services.registerService(PerformanceService.class);
        this.services.registerService(PreloadManager.class);
        this.services.registerService(SwitchManager.class);
        this.services.registerService(FileAccessLogger.class);
        this.services.registerService(AppConfigManager.class);
        this.services.registerService(LaunchScheduler.class);
        this.services.registerService(TimeLogger.class);
        this.services.registerService(PageRouter.class);
        this.services.registerService(HostSnapShotManager.class);
        this.services.registerService(RenderSnapShotManager.class);
        this.services.registerService(BlockPageManager.class);
        this.services.registerService(FavoriteGuideWidget.class);
        this.services.registerService(WebAppPreloadManager.class);
        this.services.registerService(AutoTestManager.class);
        this.services.registerService(MetaService.class);
        this.services.registerService(PkgService.class);
        this.services.registerService(SubscribeMsgService.class);
        this.services.registerService(MainMessageLoggerManager.class);
        this.services.registerService(AsyncUpdateManager.class);
        this.lifecycleScheduler = new LifecycleScheduler();
    }

    @NonNull
    public static AppBrandApplicationImpl getInstance() {
        synchronized (AppBrandApplicationImpl.class) {
            if (!ProcessUtil.isSmallAppProcess()) {
                WarningLogger.w("tma_AppbrandApplicationImpl", "This class should only be used in small programs.\u3001A little game.\u3001UCIs used in the process.");
            }

            if (fullVersionName == null) {
                synchronized (AppBrandApplicationImpl.class) {
                    if (fullVersionName == null) {
                        fullVersionName = new AppBrandApplicationImpl();
                    }
                }
            }

            return fullVersionName;
        }
    }

    @Override
    public void onCreate() {
        // Lifecycle listeners hear about creation before any other setup, so at that point the
        // page runtime and hook modules do not exist yet.
        this.getLifeCycleManager().notifyAppCreate();
        AppLog2.i("tma_AppbrandApplicationImpl", "--------onCreate---- ");
        this.pageRuntime = new PageRuntime();
        AppHolder.getHostApp().getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleLogger());
        // The built-in host module is registered first, then any extra modules the host supplies;
        // a null host list just skips the second loop.
        ArrayList<AppModule> modules = new ArrayList<>();
        modules.add(new LaunchHook.HostModule(AppHolder.getHostApp()));
        for (AppModule module : modules) {
            HookDispatcher dispatcher = HookDispatcher.getInstance();
            dispatcher.register(null, module);
        }
        List<AppModule> hostModules = HostApiImpl.getInstance().getHostModules(AppHolder.getHostApp());
        if (hostModules != null) {
            for (AppModule module : hostModules) {
                HookDispatcher dispatcher = HookDispatcher.getInstance();
                dispatcher.register(null, module);
            }
        }
        // The UC process skips preloading on init
        if (!ProcessUtil.getProcessName(AppHolder.getHostApp().getApplication()).contains(":miniapp20")) {
            this.getPreloadService().preloadOnProcessInit(AppHolder.getHostApp().getApplication());
        }
    }

    @NonNull
    public MiniAppLaunchConfig getLaunchConfig() {
        return this.launchConfig;
    }

    public void setLaunchConfig(@NonNull MiniAppLaunchConfig config) {
        this.launchConfig = config;
    }

    public ArrayMap<String, Boolean> getSwitchFlags() {
        return this.switchFlags;
    }

    @Nullable
    public AppConfig getAppConfig2() {
        return this.services.getService(AppConfigManager.class).getAppConfig();
    }

    /**
     * Hands the config string to AppConfigManager.initAppConfig and returns whatever it produces.
     */
    public AppConfig initAppConfig2(String config) {
        return this.services.getService(AppConfigManager.class).initAppConfig(config);
    }

    @Override
    public JsContext getJsContext() {
        return this.jsContext;
    }

    public void setEntryPath(String entryPath) {
        this.entryPath = entryPath;
    }

    public String getEntryPath() {
        return this.entryPath;
    }

    public void setJsContext(JsContext jsContext) {
        this.jsContext = jsContext;
    }

    public PreloadService getPreloadService() {
        // Looks up PreloadManager by its own class and returns it as a PreloadService, so the
        // preload step in onCreate goes through this registered instance.
        return this.services.getService(PreloadManager.class);
    }

    public Handler getMainHandler() {
        return this.mainHandler;
    }

    public <T extends ServiceBase> T getService(Class<T> serviceClass) {
        return this.services.getService(serviceClass);
    }

    @Override
    public void publishEvent(int webViewId, String event, String data) {
        WebViewManager manager = this.getWebViewManager();
        if (manager != null) {
            manager.publish(webViewId, event, data);
        }

    }

    public void setWebInitialized(boolean webInitialized) {
        this.webInitialized = webInitialized;
    }

    public boolean isWebInitialized() {
        return this.webInitialized;
    }

    public WebViewManager getWebViewManager() {
        return this.services.getService(WebViewManager.class);
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    @Override
    public AppJsBridge getJsBridge2() {
        return this.services.getService(JsRuntimeManager.class).getJsBridge();
    }

    @Override
    public void invokeHandler(int webViewId, int callbackId, String params) {
        WebViewManager manager = this.getWebViewManager();
        if (manager != null) {
            manager.invokeHandler(webViewId, callbackId, params);
        }

    }

    /**
     * Walks from WebViewManager to the current render, its native view manager, the native web
     * view and finally the WebView, returning null as soon as any link is missing. A null result
     * can also come from WebView.getUrl itself when nothing is loaded.
     */
    public String getCurrentUrl() {
        WebViewManager manager = this.getWebViewManager();
        if (manager != null) {
            IRender currentRender = manager.getCurrentIRender();
            if (currentRender != null) {
                NativeViewManager nativeViewManager = currentRender.getNativeViewManager();
                if (nativeViewManager != null) {
                    NativeWebView nativeWebView = nativeViewManager.getNativeWebView();
                    if (nativeWebView != null) {
                        WebView webView = nativeWebView.getWebView();
                        if (webView != null) {
                            return webView.getUrl();
                        }
                    }
                }
            }
        }

        return null;
    }

    public LifeCycleManager getLifeCycleManager() {
        return this.services.getService(LifeCycleManager.class);
    }

    /**
     * Copy-on-write list, so onAppShow and onAppHide iterate a snapshot. A listener may add or
     * remove listeners inside its callback without a ConcurrentModificationException; such changes
     * take effect on the next event.
     */
    public List<AppVisibilityListener> visibilityListeners = new CopyOnWriteArrayList();

    public void addVisibilityListener(AppVisibilityListener listener) {
        this.visibilityListeners.add(listener);
    }

    public void removeVisibilityListener(AppVisibilityListener listener) {
        this.visibilityListeners.remove(listener);
    }

    /**
     * When true, the next onAppHide skips the delayed kill; onAppShow resets it, so it has to be
     * set again before each hide.
     */
    public boolean keepAlive = false;
    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public String getPageRoute() {
        return this.pageRoute;
    }

    public void setPageRoute(String pageRoute) {
        this.pageRoute = pageRoute;
    }

    public void setLaunchScene(int launchScene) {
        this.launchScene = launchScene;
    }

    @Override
    public AppInfoEntity getAppInfo() {
        return this.appInfo;
    }

    @UiThread
    public void onAppShow(final int scene) {
        HostApiImpl.getInstance().refresh();
        this.lifecycleScheduler.resume();
        app.sandbox.api.AppSessionManager.getInstance().onForeground();
        ServiceRegistry.getInstance().onShow();
        this.getLifeCycleManager().notifyAppShow();

        AppLog2.i("tma_AppbrandApplicationImpl", "onShow");
        this.keepAlive = false;
        PageRuntime pageRt = this.getPageRuntime();
        if (pageRt != null) {
            pageRt.onShow(scene);
        }

        ForegroundTracker.markForeground();
        // Removes pending messages with what 1, which cancels the 300000 ms kill message that
        // onAppHide may have queued. For example, hiding at t=0 and showing again at t=120 s
        // leaves nothing to fire at t=300 s.
        KillTimer.getInstance().removeMessages(1);
        Iterator<AppVisibilityListener> iterator = this.visibilityListeners.iterator();

        while(iterator.hasNext()) {
            AppVisibilityListener listener = iterator.next();

            listener.onShow();
        }

    }

    @UiThread
    public void onAppHide() {
        AppLog2.i("tma_AppbrandApplicationImpl", "onHide");
        HostApiImpl.getInstance().refresh();
        // On hide the scheduler is flushed, whereas onAppShow resumes it and flushLifecycle pauses
        // it.
        this.lifecycleScheduler.flush();
        // State is reset before the session moves to the background and before lifecycle listeners
        // hear onHide.
        AppStateResetter.reset();
        app.sandbox.api.AppSessionManager.getInstance().onBackground();
        ServiceRegistry.getInstance().onHide();
        this.getLifeCycleManager().notifyAppHide();
        PageRuntime pageRt = this.getPageRuntime();
        if (pageRt != null) pageRt.onHide();

        if (!this.keepAlive) {
            // Reached only when keepAlive is false. appInfo must already be set by initAppInfo,
            // because this field is read without a null check and sent to the host process as
            // miniAppId.
            String appId = this.getAppInfo().OO0o00O0ooO0;
            CrossProcessDataEntity result = CrossProcessBridge.callHostProcess("is_in_jump_list", new CrossProcessDataEntity.OOo0oQ().OOo0oQ("miniAppId", appId).Qo00ooo0OO0O());
            boolean notInJumpList;
            // A null reply counts as not listed. A reply without the is_in_jumplist key defaults
            // to false, which also counts as not listed. So the kill message is skipped only when
            // the host reports the app as listed or background audio is playing.
            if (result != null) {
                notInJumpList = !result.Qo0000QOQoQ0("is_in_jumplist", false);
            } else {
                notInJumpList = true;
            }

            if (!notInJumpList || BgAudioManager.getInstance().isPlaying()) {
                AppLog2.w("tma_AppbrandApplicationImpl", "Keep the littleapp alive when it enters the background.\uff0cIt won't be. SDK Logic kills automatically");
            } else {
                AppLog2.w("tma_AppbrandApplicationImpl", "The littleapp enters the background and waits. 5 Minutes later. SDK Logic kill");
                // Queues message 1 after 300000 ms, that is 5 × 60 × 1000; the removeMessages call
                // in onAppShow is the one that takes it back out.
                KillTimer.getInstance().sendEmptyMessageDelayed(1, 300000L);
            }
        } else {
            AppLog2.w("tma_AppbrandApplicationImpl", "Keep the littleapp alive when it enters the background.\uff0cIt won't be. SDK Logic kills automatically");
        }

        // Listeners hear onHide after the kill decision, and AppPauseCoordinator.onPause runs
        // last, after all of them.
        Iterator<AppVisibilityListener> iterator = this.visibilityListeners.iterator();

        while(iterator.hasNext()) {
            AppVisibilityListener listener = iterator.next();

            listener.onHide();
        }

        AppPauseCoordinator.onPause();

    }

    /**
     * appInfo is assigned at once on the calling thread, so getAppInfo sees it immediately.
     * Copying three of its fields into LaunchCacheInitializer and the final call on info happen
     * later on the IO pool, so callers cannot assume that work is done when this returns.
     */
    public void initAppInfo(final AppInfoEntity info) {
        this.appInfo = info;
        ThreadUtils.executeWith(new Task() {
            @Override
            public void run() {
                LaunchCacheInitializer.setAppInfo(info.OoQO);
                LaunchCacheInitializer.setEntryPath(info.ooO0OQ);
                LaunchCacheInitializer.setJsContext(info.oQQo0OOOo);
                info.Oo00oo0Qoooo();
            }
        }, ThreadPools.getIoPool(), true);
    }

    @NonNull
    public LifecycleScheduler getLifecycleScheduler() {
        return this.lifecycleScheduler;
    }

    /**
     * Pauses the shared scheduler; onAppHide calls flush() and onAppShow calls resume() on the
     * same object.
     */
    public void flushLifecycle() {
        this.lifecycleScheduler.pause();
    }

    public PageRuntime getPageRuntime() {
        return this.pageRuntime;
    }

    @NonNull
    public AppContextImpl getActivityHost() {
        if (this.activityHost == null) {
            synchronized (this) {
                if (this.activityHost == null) {
                    ActivityProvider activityProvider = new ActivityProvider() {
                        @Override
                        @NonNull
                        public FragmentActivity getCurrentActivity() {
                            FragmentActivity activity = AppHolder.getHostApp().getCurrentActivity();
                            // The reflective fallback is tried only when the host reports no
                            // current activity and the process name contains ":miniapp20". Any
                            // Throwable from the lookup, the invoke or the FragmentActivity cast
                            // is logged and leaves activity null.
                            if (activity == null && ProcessUtil.getProcessName(AppHolder.getHostApp().getApplication()).contains(":miniapp20")) {
                                // 通过UCBDP反射
                                try {
                                    activity = (FragmentActivity) Class.forName("com.bytedance.bdp.ucbase.basic.UcAppHelper").getMethod("getCurrentActivity").invoke(null);
                                } catch (Throwable e) {
                                    AppLog2.e("tma_AppbrandApplicationImpl", e);
                                    activity = null;
                                }
                            }
                            return activity;
                        }
                    };
                    // Built once against the host Application, together with the provider above;
                    // later calls return this same object.
                    this.activityHost = AppContextImpl.Builder.of(activityProvider, AppHolder.getHostApp().getApplication()).build();
                }
            }
        }
        return this.activityHost;
    }

    @Override
    public String getAppId() {
        return this.appKey;
    }

    @Override
    public String getAppTag() {
        return this.appTag;
    }

    public void setAppTag(String appTag) {
        this.appTag = appTag;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * Registered on the host Application by onCreate, so it sees every activity of that
     * application in this process. Create, resume and pause also go to ActivityLogger; stop and
     * save-state are only logged, and start and destroy are ignored.
     */
    public static class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            ActivityLogger.log(activity, "onCreate");
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            ActivityLogger.log(activity, "onResume");
            AppLog2.i("tma_AppbrandApplicationImpl", "onActivityResumed");
        }

        @Override
        public void onActivityPaused(Activity activity) {
            AppLog2.i("tma_AppbrandApplicationImpl", "onActivityPaused");
            ActivityLogger.log(activity, "onPause");
        }

        @Override
        public void onActivityStopped(Activity activity) {
            AppLog2.i("tma_AppbrandApplicationImpl", "onActivityStopped");
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            AppLog2.i("tma_AppbrandApplicationImpl", "onActivitySaveInstanceState");
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /**
     * Called on the UI thread from onAppShow and onAppHide after the rest of the show or hide
     * handling. Add or remove listeners through addVisibilityListener and
     * removeVisibilityListener.
     */
    public interface AppVisibilityListener {
        void onShow();
        void onHide();
    }

}
