/*
 * Holds process-wide state for the reward and task integration and fronts it for the host app.
 * init stores the application and context, sets up configuration, modules, services, a WebView
 * pool and a page pre-render cache, and then sets initialized. initConfig, called inside init,
 * either passes a known device ID straight to onDeviceIdUpdate or subscribes to
 * ConfigUpdateManager for one. onDeviceIdUpdate runs its one-time setup only after initialized is
 * true and a non-empty ID arrives. Most static methods wrap their arguments in a request object
 * for TaskExecutor, and the result comes back through the caller's callback. Reward-change, CPM
 * and result listeners are held on the singleton and called by the notify methods and
 * dispatchEvent.
 */
package com.tt.ug.alvenix.game;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.json.JSONObject;

import alvenix.sdk.core.impl.base.init.config.builder.SdkConfig;
import app.hybrid.bridge.HostAppInfo;
// Left out with createTaskHandler below (README, "Left out of the build"):
// import sdk.growth.reward.api.open.core.task.TaskHandler;
import app.reward.model.CheckRewardResult;
import app.reward.model.PageUrlBuilder;
import app.reward.model.TaskReward;
import app.reward.model.ToastContent;
import app.task.listener.EventListenerHost;
import app.task.listener.ExposeListener;
import app.task.listener.TaskTab;
import api.reward.callback.AdCallback;
import api.reward.callback.DismissCallback;
import api.reward.callback.IndexedJsonCallback;
import api.reward.callback.IntPairCallback;
import api.reward.callback.IntResultCallback;
import api.reward.callback.JsonResultCallback;
import api.reward.callback.JsonResultListener;
import api.reward.callback.Marker;
import api.reward.callback.NestedResultCallback;
import api.reward.callback.PageCallback;
import api.reward.callback.ProgressCallback;
import api.reward.callback.RewardCallback;
import api.reward.callback.SuccessCallback;
import kotlin.Unit;

/**
 * Process-wide entry point held by AlveNixManagerHolder. Most static methods only queue a request
 * on TaskExecutor and report through the given callback.
 */
public final class AlveNixManager {
    private static final String TAG = "alvenix";

    public Application application;
    public IndexedJsonCallback cpmListener;
    public Context context;
    /**
     * Set as the last step of init. Until it is true, onDeviceIdUpdate returns without doing
     * anything. It is volatile so readers on other threads see the update.
     */
    public volatile boolean initialized = false;
    /**
     * Makes the onDeviceIdUpdate setup run at most once. It is set only after both early-return
     * checks pass, so a rejected call leaves it false.
     */
    private volatile boolean deviceIdHandled = false;
    /**
     * dispatchEvent iterates this list directly, so a listener must not add or remove listeners
     * from inside onResult. A listener added twice is called twice, and removeListener drops one
     * occurrence per call.
     */
    public List<NestedResultCallback> listeners = new ArrayList<>();
    /**
     * One-shot hook. onDeviceIdUpdate calls it and then clears it.
     */
    public SuccessCallback successCallback;
    public IntPairCallback rewardChangeListener;

    private AlveNixManager() {
    }

    public static AlveNixManager getInstance() {
        return AlveNixManagerHolder.getInstance();
    }

    /**
     * The refresh depends only on isBgRefreshOpen. The tracking event depends only on the red-dot
     * config, whatever the flag is.
     */
    public static void onAccountRefresh(boolean isBgRefreshOpen) {
        if (isBgRefreshOpen) {
            CacheSettings.InstanceHolder.getInstance().refresh(null, true);
        }

        if (AlveNixConfigManager.getInstance().isRedDotEnabled()) {
            EventTracker.InstanceHolder.getInstance().track("onAccountRefresh");
        }
    }

    public static void queryNoticeInfo(DismissCallback callback) {
        Logger2.logDebug("alvenix", "queryNoticeInfo");
        TaskExecutor.execute(new WalletDestroyAlertRequest(callback));
    }

    public static void requestWithCallback(String name, JSONObject json, JsonResultListener listener) {
        TaskExecutor.execute(new SimpleApiRequest(name, json, listener));
    }

    public static void release() {
        ActivityTracker.InstanceHolder.getInstance().unregister();
    }

    public static void requestTask(String name, JSONObject json, JsonResultCallback callback) {
        TaskExecutor.execute(new PostRequest(name, json, callback));
    }

    public static void queryTaskStatus(String polarisPage, JsonResultCallback callback) {
        TaskExecutor.execute(new TaskListRequest(polarisPage, callback));
    }

    public static void queryCurrentReward(IntResultCallback callback) {
        Logger2.logDebug("alvenix", "queryCurrentReward");
        TaskExecutor.execute(new WalletInfoRequest(callback));
    }

    public final void unregisterTaskRewardListener() {
        Logger2.logDebug("alvenix", "unregisterTaskRewardListener");
        rewardChangeListener = null;
    }

    public static boolean isTaskSchema(String url) {
        return UrlUtils2.isPolarisUrl(url);
    }

    /**
     * Same as startTask, except the request is built with an explicit false third argument.
     */
    public static void startTaskOnce(String pageUrl, JsonResultCallback callback, boolean useWebView) {
        TaskExecutor.execute(new GetTaskRequest(pageUrl, callback, false));
    }

    public static void requestTaskWithFlag(String name, JSONObject json, JsonResultCallback callback, boolean isActive) {
        TaskExecutor.execute(new PostRequest(name, json, callback, isActive));
    }

    public final void registerRewardChangeListener(IntPairCallback listener) {
        Logger2.logDebug("alvenix", "registerRewardChangeListener");
        rewardChangeListener = listener;
        // Registering triggers an immediate background query, so the new listener receives current
        // totals. The 0, 0 values are ignored on that path.
        notifyRewardChange(true, 0, 0);
    }

    public final void addListener(NestedResultCallback listener) {
        listeners.add(listener);
    }

    public static void startTask(String pageUrl, JsonResultCallback callback) {
        TaskExecutor.execute(new GetTaskRequest(pageUrl, callback));
    }

    /**
     * synchronized, so a call from the ConfigUpdateManager listener and one from initConfig cannot
     * both pass the deviceIdHandled check.
     */
    public final synchronized void onDeviceIdUpdate(String deviceId) {
        Logger2.logDebug("pangrowth-alvenix", "onDeviceIdUpdate");

        // Leaving before the flag is set means a later call can still run the setup once init has
        // finished.
        if (!initialized) {
            return;
        }

        Logger2.logDebug("pangrowth-alvenix", "onDeviceIdUpdate : has init");

        if (deviceIdHandled || TextUtils.isEmpty(deviceId)) {
            return;
        }
        // Defaults to true. Only an explicit false under "enable_init_settings" in the host's
        // extra config skips the init-settings request. A missing config service or a missing
        // extra config keeps the default.
        boolean enableInitSettings = true;
        deviceIdHandled = true;

        // Obtaining the store here creates it with this context if it does not exist yet. That
        // first call loads the cached settings string from preferences.
        InitSettingsStore loader = InitSettingsStore.getInstance(context);
        HostAppInfo hostConfig = AlveNixConfigManager.getInstance().configService;
        if (hostConfig != null) {
            JSONObject extraConfig = hostConfig.getExtraConfig();
            if (extraConfig != null) {
                enableInitSettings = extraConfig.optBoolean("enable_init_settings", true);
            }
        }
        if (enableInitSettings) {
            TaskExecutor.execute(new InitSettingsRequest(new InitSettingsCallback(loader)));
        }

        ActivityTracker tracker = ActivityTracker.InstanceHolder.getInstance();
        // Checked so the lifecycle callbacks are not registered a second time when the tracker
        // already has them.
        if (!tracker.callbacksRegistered) {
            application.registerActivityLifecycleCallbacks(new ActivityTrackerCallbacks(tracker));
        }

        // The callback is read into a local and cleared after it runs, so it fires at most once
        // per setSuccessCallback.
        SuccessCallback callback = this.successCallback;
        if (callback != null) {
            callback.onSuccess();
            this.successCallback = null;
        }

        // Moves the startup stage to 0, after initConfig set it to 1.
        StartupTracker.setStage(0);
        CacheMonitor.flushPendingEvents();
    }

    public final void registerCpmListener(IndexedJsonCallback listener) {
        Logger2.logDebug("alvenix", "registerCpmListener");
        cpmListener = listener;
    }

    public static void startFlow(PageCallback callback) {
        TaskExecutor.execute(new UserInfoRequest(callback));
    }

    public static TaskTab createDefaultProvider() {
        return new BrowserTabFragment();
    }

    public final void setSuccessCallback(SuccessCallback callback) {
        this.successCallback = callback;
    }

    public final boolean isInitialized() {
        return initialized;
    }

    public static Marker getEmptyProvider() {
        return null;
    }

    public final void unregisterCpmListener() {
        Logger2.logDebug("alvenix", "unregisterCpmListener");
        cpmListener = null;
    }

    private static boolean isConfigFlagSet() {
        return AlveNixConfigManager.getInstance().enablePreload;
    }

    public final boolean isReady() {
        return initialized;
    }

    /**
     * Runs the history upgrade once per install. The flag is written only after upgrade() returns,
     * so if upgrade throws, the flag stays unset and the upgrade is tried again on the next start.
     */
    private static void upgradeHistoryData() {
        if (ProductSpCache.getDefault().getBoolean("key_had_upgrade_history_data", Boolean.FALSE)) {
            return;
        }

        HistoryDataUpgrader.InstanceHolder.getInstance().upgrade();
        ProductSpCache.getDefault().putBoolean("key_had_upgrade_history_data", true);
    }

    public final void notifyCpmResult(int taskId, JSONObject result) {
        // The field is read into a local so a concurrent unregisterCpmListener cannot null it
        // between the check and the call.
        IndexedJsonCallback notifyCpmListener = cpmListener;
        if (notifyCpmListener != null) {
            notifyCpmListener.onResult(taskId, result);
        }
    }

    public static boolean openSchema(Context context, String url) {
        return PageNavigator.openSchema(context, url);
    }

    /**
     * With isBackground false, the given values go straight to the listener, so
     * notifyRewardChange(false, 100, 2) gives onResult(100, 2). With true, both values are ignored
     * and the wallet is queried instead. Nothing happens when no listener is registered.
     */
    public final void notifyRewardChange(boolean isBackground, int baseCoin, int votes) {
        Logger2.logDebug("alvenix", "notifyRewardChange isNeedQuery: " + isBackground + " coin: " + baseCoin + " cash: " + votes);

        IntPairCallback intPairCallback = rewardChangeListener;
        if (intPairCallback != null) {
            if (!isBackground) {
                intPairCallback.onResult(baseCoin, votes);
                return;
            }

            queryCurrentReward(new IntResultCallback() {
                @Override
                public final void onFailed(int code, String message) {
                }

                @Override
                public final void onSuccess(int totalCoin, int votes) {
                    // Re-read because the listener may have been replaced or unregistered while
                    // the query was running.
                    IntPairCallback current = rewardChangeListener;
                    if (current != null) {
                        current.onResult(totalCoin, votes);
                    }
                }
            });
        }
    }

    public static void setCacheEnabled(boolean enabled) {
        CacheSettings.InstanceHolder.getInstance().cacheEnabled = enabled;
    }

    public static Context getContext(AlveNixManager manager) {
        return manager.context;
    }

    public final boolean openSchemaIfValid(Context context, PageUrlBuilder builder) {
        // A null builder returns false without navigating.
        if (builder != null) {
            return PageNavigator.openSchema(context, builder.buildUrl());
        }
        return false;
    }

    public static IntPairCallback getRewardChangeListener(AlveNixManager manager) {
        return manager.rewardChangeListener;
    }

    public final void removeListener(NestedResultCallback listener) {
        listeners.remove(listener);
    }

    public final void dispatchEvent(TaskReward result) {
        for (NestedResultCallback listener : listeners) {
            listener.onResult(result);
        }
    }

    // Web and polaris schemas open a page; intent schemas run the task directly.
    public final void dispatchTask(Context context, PageUrlBuilder urlBuilder, RewardCallback callback) {
        // A null builder, or a URL that is none of polaris, http or intent, does nothing, and the
        // callback is never called.
        if (urlBuilder != null) {
            String url = urlBuilder.buildUrl();
            if (UrlUtils2.isPolarisUrl(url) || UrlUtils2.isHttpUrl(url)) {
                openTaskSchema(context, url, callback);
            } else if (UrlUtils2.isIntentUrl(url)) {
                handleSchema(context, url, callback);
            }
        }
    }

    private void openTaskSchema(Context context, String url, RewardCallback callback) {
        // The callback fires with a null first argument when the opened page reports exposure. The
        // log event below is written right after navigation starts, without waiting for exposure.
        PageNavigator.openSchemaWithCallback(context, url, new ExposeListener() {
            @Override
            public final void onExpose(@NotNull EventListenerHost host) {
                callback.onSuccess(null, host);
            }
        });

        EventLogger.logEvent("do_task_api", new Pair<>("schema", url));
    }

    public final void notifyCpmError(int code, String message) {
        IndexedJsonCallback notifyCpmListener = cpmListener;
        if (notifyCpmListener != null) {
            notifyCpmListener.onError(code, message);
        }
    }

    private static void handleSchema(Context context, String url, RewardCallback callback) {
        Uri uri = Uri.parse(url);
        String taskKey = uri.getQueryParameter("task_key");
        String host = uri.getHost();

        switch (host) {
            case "start_reward_video":
                String ritId = uri.getQueryParameter("rit_id");
                app.reward.manager.RewardVideoManager.INSTANCE.startRewardVideo(context, taskKey, ritId, callback);
                break;
            case "get_reward":
                // Under get_reward, only the sign_in and treasure keys do anything. Other keys are
                // logged but not acted on.
                if (taskKey != null && !taskKey.isEmpty()) {
                    if ("sign_in".equals(taskKey)) {
                        SigninHelper.INSTANCE.handleSigninDone(context, url, callback);
                    } else if ("treasure".equals(taskKey)) {
                        TreasureRewardManager.INSTANCE.goRewardTreasureWithSchema(context, url, callback);
                    }
                }
                break;
        }

        if (!TextUtils.isEmpty(taskKey)) {
            EventLogger.logEvent("do_task_api", new Pair<>("task_name", taskKey));
        }
    }

    /**
     * The application and context are assigned first because the page provider and
     * onDeviceIdUpdate read them. The config manager is initialized before initConfig, which reads
     * the device ID from it.
     */
    public final void init(Application application, SdkConfig config) {
        this.application = application;
        context = application.getApplicationContext();
        AlveNixConfigManager.getInstance().initialize(application, config);
        initConfig();
        AppInitializer.getInstance().init(application);
        ResourceInitializer.init(application);
        ModuleRegistry.registerAll();
        ServiceStarter.InstanceHolder.getInstance().start();
        // The host asks for precreated WebViews (isNeedPrecreate); the pool is set up once here.
        WebViewPool.initPool(application);
        HtmlManager.preload(AlveNixConfigManager.getInstance().getTaskTabUrlWithCommonParams());

        // Only page type 2 gets a preloaded page cache.
        ArrayList<Integer> pageTypes = new ArrayList<>();
        pageTypes.add(Integer.valueOf(2));
        // The provider creates a browser page for the task tab URL, with common params, only when
        // asked for page type 2.
        PreRenderManager.init(new PreRenderConfig(pageTypes, 1, new PageProvider2() {
            @Override
            @Nullable
            public final AlvenixBrowserPage createPage(int pageType) {
                Logger2.logDebug("alvenix", "provide page cache, pageType = " + pageType);
                if (pageType != 2) {
                    return null;
                }
                return new AlvenixBrowserPage(AlveNixManager.this.context, AlveNixConfigManager.getInstance().getTaskTabUrlWithCommonParams());
            }
        }));
        initialized = true;
    }

    private void initConfig() {
        StartupTracker.setStage(1);

        upgradeHistoryData();

        // An empty ID means it is not known yet, so setup waits for ConfigUpdateManager to report
        // one.
        String deviceId = AlveNixConfigManager.getInstance().getDeviceId();

        if (TextUtils.isEmpty(deviceId)) {
            Logger2.logDebug("alvenix", "onConfigUpdate from ConfigUpdateManager");

            // Every update is forwarded. Repeats after a successful setup are absorbed by
            // deviceIdHandled.
            ConfigUpdateManager.ConfigUpdateListener listener = new ConfigUpdateManager.ConfigUpdateListener() {
                @Override
                public final void onConfigUpdate(String deviceId) {
                    onDeviceIdUpdate(deviceId);
                }
            };

            ConfigUpdateManager.getInstance().addListener(listener);
        } else {
            Logger2.logDebug("alvenix", "onConfigUpdate from self");
            onDeviceIdUpdate(deviceId);
        }
    }

    public static void registerLifecycle(Application application) {
        ActivityTracker.InstanceHolder.getInstance().registerLifecycle(application);
    }

    /**
     * Routes by task key, and every path reports through callback. For "sign_in", the status is 0
     * when checkSigninStatus says it was done today and 1 otherwise. Keys containing
     * "custom_task_excitation" anywhere go to the reward-video manager. Any other key fails at
     * once with code -1.
     */
    public final void checkTaskReward(String taskKey, AdCallback callback) {
        Logger2.logDebug("pangrowth-alvenix", "checkTaskReward taskKey: " + taskKey);

        switch (taskKey) {
            case "sign_in":
                SigninHelper.INSTANCE.checkSigninStatus(
                        new Function2() {
                            @Override
                            public final Object invoke(Object params, Object result) {
                                boolean isToday = (Boolean) params;
                                String schema = (String) result;

                                // The schema string from the sign-in check is appended as is after
                                // the fixed sign_in query.
                                String url = "intent://get_reward?task_key=sign_in" + schema;
                                callback.onSuccess(new CheckRewardResult(taskKey, isToday ? 0 : 1, url, null));

                                return Unit.INSTANCE;
                            }
                        });
                break;
            case "treasure":
                TreasureRewardManager.checkRewardTreasure(taskKey, callback);
                break;
            case "meal":
                TaskStatusQuery.queryTaskStatus(taskKey, callback);
                break;
            default:
                if (taskKey.contains("custom_task_excitation")) {
                    app.reward.manager.RewardVideoManager.INSTANCE.requestRitId(taskKey, callback);
                } else {
                    Logger2.logError("pangrowth-alvenix", "checkTaskReward taskKey cannot meet the requirement, please retry");
                    callback.onFail(-1, "inva taskKey cannot meet the requirement, please retry");
                }
                break;
        }
    }

    // Left out: nothing calls it, and its TaskHandler and ProgressTaskHandler (a download task on ProgressCallback)
    // exist nowhere (README, "Left out of the build").
    // public static TaskHandler createTaskHandler(ProgressCallback callback) {
    //     return new ProgressTaskHandler(callback);
    // }

    public final void requestApi(
            String name,
            JSONObject carrierExtra,
            boolean downloadScriptForWebView,
            boolean isActive,
            Map<String, String> params,
            JsonResultListener listener) {

        boolean showToast = true;

        // Wraps the caller's listener so that a toast is shown before the listener is told the
        // outcome.
        JsonResultListener jsonResultListener = new JsonResultListener() {
            @Override
            public final void onFailed(int errorCode, String message) {

                if (showToast) {
                    Application context = AlveNixConfigManager.getInstance().application;

                    // On failure, the server message itself is shown as the toast.
                    AlveNixConfigManager.getInstance().showToast(context, message);
                }
                listener.onFailed(errorCode, message);
            }

            @Override
            public final void onSuccess(JSONObject result) {
                if (showToast) {
                    ToastContent toastContent = PageNavigator.parseToastContent(result);
                    Application context = AlveNixConfigManager.getInstance().application;

                    // On success, a toast appears only when the result carries toast content that
                    // parseToastContent can read.
                    if (toastContent != null) {
                        AlveNixConfigManager.getInstance().showAlveNixToast(context, toastContent);
                    }
                }
                listener.onSuccess(result);
            }
        };

        TaskExecutor.execute(new AdRequest(name, carrierExtra, isActive, params, jsonResultListener));
    }

    public static final class AlveNixManagerHolder {
        /**
         * Created when the holder class is first initialized, which the JVM does once and
         * thread-safely on the first getInstance.
         */
        private static AlveNixManager INSTANCE = new AlveNixManager();

        private AlveNixManagerHolder() {
        }

        public static AlveNixManager getInstance() {
            return INSTANCE;
        }
    }
}
