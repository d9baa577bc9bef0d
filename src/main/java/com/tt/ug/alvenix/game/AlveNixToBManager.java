/*
 * Wires the host application into the reward SDK through one process-wide instance and exposes the
 * SDK's request entry points. init must run first: it stores the application context, hands the
 * config to AlveNixToBConfigManager, sets up the account service, image loader, core SDK, privacy
 * config, pendant view and config polling, then sets initialized and pushes the device id to
 * ConfigUpdateManager. Instance request methods check initialized and otherwise fail with code -4.
 * The static request methods skip that check and wrap their arguments in a request object
 * submitted to TaskExecutor. A debug dialog shares copyCount, inputBuffer and appIdMatched with
 * CopyClickListener and CopyDialogListener.
 */
package com.tt.ug.alvenix.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.ug.product.depend.account.api.IAccountConfig;
import com.bytedance.ug.product.depend.account.api.callback.ILoginCallback;
import com.bytedance.ug.product.depend.account.api.model.LoginType;
import com.bytedance.ug.product.alvenix.impl.config.IAlveNixImageLoader;
import com.bytedance.ug.product.alvenix.impl.config.AlveNixToBConfig;
import com.bytedance.ug.product.luckycat.impl.config.AlveNixToBConfigManager;
import com.bytedance.ug.sdk.luckycat.api.model.MoneyType;
import com.bytedance.ug.sdk.luckycat.api.model.ProfitType;
import com.bytedance.ug.sdk.pandant.view.PendantViewSDK;
import com.bytedance.ug.sdk.pandant.view.model.PendantViewConfig;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import alvenix.sdk.init.AlveNixSdk;
import api.reward.callback.ItemListCallback;
import api.reward.callback.JsonResultListener;
import api.reward.callback.KeyedPageCallback;
import api.reward.callback.KeyedPageListener;
import api.reward.callback.ObjectListCallback;
import api.reward.callback.ObjectLoadCallback;
import api.reward.callback.PageListCallback;
import api.reward.callback.PageLoadCallback;
import api.reward.callback.PageResultCallback;
import api.reward.callback.PagedListCallback;
import api.reward.callback.PermissionListCallback;
import api.reward.callback.StringResultCallback;
import api.reward.callback.ItemListCallback2;
import api.reward.callback.TextCallback;
import api.reward.callback.TextResultCallback;
import alvenix.sdk.core.impl.base.init.config.builder.SdkConfig;
import alvenix.sdk.core.impl.base.init.config.builder.SdkConfigBuilder;
import app.reward.model.EmptyConfig;
import app.reward.model.EmptyHolder;
import app.reward.model.EmptyModel;
import app.reward.model.EmptyPlaceholder;
import app.reward.model.PageUrlBuilder;
import app.task.listener.TaskTab;

import org.json.JSONObject;

public final class AlveNixToBManager {
    private static final String TAG = "AlveNixToBManager";
    /**
     * createAccountConfig loads this class by reflection; when it cannot be loaded, a proxy that
     * returns default values is used instead.
     */
    private static String accountServiceClassName = "com.bytedance.ug.product.depend.account.impl.AccountServiceImpl";

    public Context context;
    public IAccountConfig accountConfig = null;
    public IAlveNixImageLoader imageLoader = null;
    /**
     * Volatile so threads calling isLoggedIn or the guarded request methods see the value written
     * at the end of init; it stays false until every init step has run.
     */
    public volatile boolean initialized;
    /**
     * Number of taps on the debug dialog title since the last copy; CopyDialogListener appends it
     * as digits to inputBuffer and then clears it.
     */
    private int copyCount;
    public Application application;
    //是否对上激活码
    private boolean appIdMatched;
    // digits collected from the debug dialog copy clicks
    private StringBuilder inputBuffer = new StringBuilder();

    private AlveNixToBManager() {
    }

    /**
     * Post-increment returns the old count, so callers that need the new count read it afterwards
     * through getCopyCount, as CopyClickListener does.
     */
    public static int incrementCopyCount(AlveNixToBManager manager) {
        return manager.copyCount++;
    }

    public static int getCopyCount(AlveNixToBManager manager) {
        return manager.copyCount;
    }

    public static boolean isAppIdMatched(AlveNixToBManager manager) {
        return manager.appIdMatched;
    }

    public static StringBuilder getInputBuffer(AlveNixToBManager manager) {
        return manager.inputBuffer;
    }

    /**
     * Clears the tap count so the next digit starts from zero; called after each copy.
     */
    public static int resetCopyCount(AlveNixToBManager manager, int value) {
        manager.copyCount = 0;
        return 0;
    }

    /**
     * Latches the match flag; once true, CopyDialogListener stops collecting digits.
     */
    public static boolean setAppIdMatched(AlveNixToBManager manager, boolean value) {
        manager.appIdMatched = true;
        return true;
    }

    private static void prepare() {
    }

    /**
     * Builds the pendant config from the login, event, network and extra config implementations
     * with debug mode on; init calls this after the core SDK and privacy config are set up.
     */
    private void initPendant() {
        PendantViewConfig pendantViewConfig = new PendantViewConfig.Builder()
                .setAccountConfig(new AlveNixLoginProvider())
                .setEventConfig(new EventConfig())
                .setNetworkConfig(new NetworkConfig())
                .setExtraConfig(new ExtraConfig())
                .setIsDebug(true)
                .build();
        PendantViewSDK.init(context, pendantViewConfig);
    }

    /**
     * Runs after initAccountService, so accountConfig is already wrapped; the singleton read
     * returns this same object because the private constructor allows only the holder's instance.
     */
    private void initAccountDepend() {
        IAccountConfig account = SingletonHolder.getInstance().accountConfig;
        if (account != null) {
            account.setAccountDepend(new AccountDependImpl());
            account.init(context);
        }
    }

    /**
     * Holder idiom: the JVM initializes this nested class once, on the first getInstance call, so
     * every caller gets the same manager.
     */
    private static final class SingletonHolder {
        private static AlveNixToBManager instance = new AlveNixToBManager();

        private SingletonHolder() {
        }

        public static AlveNixToBManager getInstance() {

            return instance;
        }
    }


    /**
     * False before init finishes even if the config manager reports a login.
     */
    public final boolean isLoggedIn() {
        return initialized && AlveNixToBConfigManager.getInstance().isLogin();
    }

    public static AlveNixToBManager getInstance() {

        return SingletonHolder.getInstance();
    }

    public final IAccountConfig getAccountConfig() {

        return accountConfig;
    }

    public final Context getContext() {

        return context;
    }

    /**
     * Order matters: the config manager is initialized first because later steps read from it; the
     * account service is created before initAccountDepend uses it; initialized is set before
     * onDeviceRegistered, which otherwise returns early. The init events mark progress. If any
     * step throws, initialized stays false and the guarded methods keep failing with -4.
     */
    public final void init(Application app, AlveNixToBConfig config) {

        application = app;

        // Stores the application context, so the long-lived field never holds the caller's
        // Activity.
        context = app.getApplicationContext();

        AlveNixToBConfigManager.getInstance().init(app, config);

        AlveNixEventLogger.sendInitEvent("start");

        AlveNixEventLogger.sendInitEvent("share");
        initAccountService(config);
        initAccountDepend();
        initImageLoader(config);
        AlveNixEventLogger.sendInitEvent("account");
        initAlveNix(config);

        PrivacyConfig.init(app);

        DealHunterManager.asyncRefresh();
        initPendant();
        AlveNixEventLogger.sendInitEvent("polaris");
        ConfigUpdateManager.SingletonHolder.getInstance().startPolling();
        // Set only after every subsystem is up and just before onDeviceRegistered, whose guard
        // would otherwise drop the device-id push.
        initialized = true;
        onDeviceRegistered(AlveNixToBConfigManager.getInstance().getDeviceId(), AlveNixToBConfigManager.getInstance().getInstallId());
        AlveNixEventLogger.sendInitEvent("end");
    }

    /**
     * The loader can be null; loadImage then falls back to the placeholder.
     */
    private void initImageLoader(AlveNixToBConfig config) {

        imageLoader = config.getAlveNixImageLoader();
    }

    /**
     * Calls the static inst() method of accountServiceClassName by reflection. Any throwable, such
     * as a missing class or method, is logged. A missing class, a missing method, or a result that
     * is not an IAccountConfig all lead to the proxy fallback.
     */
    public IAccountConfig createAccountConfig() {
        try {
            Class init = Class.forName(accountServiceClassName);
            Method inst = init.getDeclaredMethod("inst");
            Object instance = inst.invoke(null);

            if (instance instanceof IAccountConfig) {
                return (IAccountConfig) instance;
            }
        } catch (Throwable e) {
            Logger2.logDebugThrowable(TAG, e.getMessage(), e);
        }
        // fallback that answers every account call with an empty default value
        Object fallback = Proxy.newProxyInstance(IAccountConfig.class.getClassLoader(), new Class[]{IAccountConfig.class}, new InvocationHandler() {
            @Override
            public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // String methods get an empty string, int or Integer methods get 0, boolean or
                // Boolean methods get false, and any other return type gets null.
                if (String.class == method.getReturnType()) {
                    return "";
                }
                if (Integer.class == method.getReturnType()) {
                    return 0;
                } else if (Integer.TYPE == method.getReturnType()) {
                    return 0;
                } else {
                    if (Boolean.class == method.getReturnType()) {
                        return false;
                    } else if (Boolean.TYPE == method.getReturnType()) {
                        return false;
                    } else {
                        return null;
                    }
                }
            }
        });

        // A proxy built for IAccountConfig implements that interface, so this branch returns it.
        if (fallback instanceof IAccountConfig) {

            return (IAccountConfig) fallback;
        } else {
            return null;
        }
    }

    public static void setDebugEnabled(boolean debug) {

        AlveNixSdk.setDebug(debug);
    }

    /**
     * With a loader, only the url is passed and the placeholder is unused; without one, the
     * placeholder is shown and the url is not loaded.
     */
    public final void loadImage(String url, ImageView imageView, Drawable placeholder) {
        IAlveNixImageLoader loader = this.imageLoader;
        if (loader != null) {
            loader.loadImage(url, imageView);
        } else {
            imageView.setImageDrawable(placeholder);
        }

    }

    /**
     * Calls before init finishes are dropped. init calls this once right after setting the flag,
     * using ids from the config manager. Only deviceId is forwarded to ConfigUpdateManager.
     */
    public final void onDeviceRegistered(String deviceId, String installId) {
        if (!initialized) {
            return;
        }
        Logger2.logDebug("alvenix", "AlveNixManager " + "onConfigUpdate from did register");
        ConfigUpdateManager.SingletonHolder.getInstance().onConfigUpdate(deviceId);
    }

    /**
     * A null config or a config without a service falls back to the reflective lookup. Both paths
     * wrap the result in AccountConfigProxy, so accountConfig is non-null afterwards.
     */
    private void initAccountService(AlveNixToBConfig config) {
        IAccountConfig service = null;

        String tag = "pangrowth-alvenix";
        Logger2.logDebug(tag, "init account service");

        if (config != null) {
            service = config.getAccountService();
        }

        if (service != null) {
            Logger2.logDebug(tag, "service is not null");
            this.accountConfig = new AccountConfigProxy(service);
        } else {
            service = this.createAccountConfig();
            this.accountConfig = new AccountConfigProxy(service);
        }

    }

    /**
     * Assembles the core SDK config from this package's provider implementations, plus the webview
     * flags, ad config and debug flag taken from config. config and its webview config must be
     * non-null here.
     */
    private void initAlveNix(AlveNixToBConfig config) {
        SdkConfigBuilder builder = new SdkConfigBuilder();
        builder.setConfigAdapter(new AlveNixConfigAdapter());
        builder.setPermissionProvider(new PermissionProvider());
        builder.setRedDotProvider(new RedDotProvider());
        builder.setTaskConfig(new AlveNixTaskConfig());
        builder.setNavigatorProvider(new NavigatorProvider());
        builder.setEventProvider(new EventProvider());
        builder.setWebProvider(new WebProvider());
        builder.setAuthProvider(new AlveNixAuthProvider());
        builder.setLogBridge(new AlveNixLogBridge());
        builder.setOfflineProvider(new OfflineProvider());
        builder.setDealHunterListener(new DealHunterJsbListener());
        builder.setWebViewPrecreateConfig(new WebViewPrecreateConfig(config.getWebviewConfig().isTTwebview(), config.getWebviewConfig().isNeedPrecreate()));
        builder.setAdConfig(config.getAlveNixCommonAdConfig());
        builder.setDebug(config.isDebug());

        SdkConfig sdkConfig = builder.build();
        AlveNixSdk.initSdk(application, sdkConfig);
    }


    public static void warmUp() {
    }

    public static TaskTab getSdkService() {
        return AlveNixSdk.getService();
    }

    /**
     * Like the other static request methods, this does not check initialized; it wraps the
     * arguments in a request object and queues it on TaskExecutor.
     */
    public static void getTaskList(int page, String key, ItemListCallback2 callback) {
        TaskExecutor.submit(new WithdrawRecordListRequest(page, key, callback));
    }

    /**
     * Before init, logs an init-error event naming this call and reports -4 with an empty message
     * to a non-null callback; after init, submits RewardRequest.
     */
    public final void getTaskReward(EmptyPlaceholder params, KeyedPageListener callback) {
        if (!this.initialized) {
            AlveNixEventLogger.sendInitErrorCallEvent("getTaskReward");
            if (callback != null) {
                callback.onFailed(-4, "");
            }

        } else {
            TaskExecutor.submit(new RewardRequest(params, callback));
        }
    }

    public static void getProfit(ProfitType profitType, int page, String key, ItemListCallback callback) {
        TaskExecutor.submit(new IncomeRecordRequest(profitType, page, key, callback));
    }

    public static void submitTask(PermissionListCallback callback) {
        TaskExecutor.submit(new WithdrawTaskListRequest(callback));
    }

    /**
     * Uses the same init guard and -4 failure as getTaskReward, then queues RewardTask.
     */
    public final void consumeTask(EmptyModel params, KeyedPageCallback callback) {
        if (!this.initialized) {
            AlveNixEventLogger.sendInitErrorCallEvent("consumeTask");
            if (callback != null) {
                callback.onFailed(-4, "");
            }

        } else {
            TaskExecutor.submit(new RewardTask(params, callback));
        }
    }

    /**
     * Uses the same init guard and -4 failure, then queues a request for the given money type.
     */
    public final void getWalletInfo(MoneyType moneyType, PageListCallback callback) {
        if (!this.initialized) {
            AlveNixEventLogger.sendInitErrorCallEvent("getWalletInfo");
            if (callback != null) {
                callback.onFailed(-4, "");
            }

        } else {
            TaskExecutor.submit(new RewardTypeListRequest(moneyType, callback));
        }
    }

    /**
     * The negation of isLoggedIn: true before init or when the config manager reports no login.
     */
    public final boolean isNotLoggedIn() {
        return !this.initialized || !AlveNixToBConfigManager.getInstance().isLogin();
    }

    /**
     * The title shows the device and user ids. Each tap on the title raises copyCount through
     * CopyClickListener. The copy button copies the text and turns the tap count into a digit
     * through CopyDialogListener. The cancel button only dismisses the dialog.
     */
    public final void showDebugDialog(Activity activity) {
        String deviceLine = "did: " + AlveNixToBConfigManager.getInstance().getDeviceId();
        String userLine = "uid: " + AlveNixToBConfigManager.getInstance().getUserId();
        String text = "招财猫\n\n" + deviceLine + '\n' + userLine + '\n';
        TextView titleView = new TextView(activity);
        titleView.setText(text);
        titleView.setPadding(30, 50, 30, 30);
        titleView.setGravity(Gravity.CENTER);
        titleView.setOnClickListener(new CopyClickListener(this, activity));
        (new AlertDialog.Builder(activity)).setCustomTitle(titleView).setPositiveButton("复制", new CopyDialogListener(this, activity, text)).setNegativeButton("取消", null).create().show();
    }

    public static void getInviteCode(TextCallback callback) {

        TaskExecutor.submit(new InviteCodeRequest(callback));
    }

    public static void getRewardInfo(String key, PageResultCallback callback) {

        TaskExecutor.submit(new InviteCodeTask(key, callback));
    }

    public static void queryTask(String key, ObjectListCallback callback) {
        TaskExecutor.submit(new WithdrawRecordRequest(key, callback));
    }

    public static void claimReward(EmptyConfig params, TextResultCallback callback) {
        TaskExecutor.submit(new WithdrawSubmitRequest(params, callback));
    }

    public static void getUserInfo(StringResultCallback callback) {

        TaskExecutor.submit(new GeneratedIdRequest(callback));
    }

    public static void getAdReward(int page, String key, PagedListCallback callback) {

        TaskExecutor.submit(new ApprenticeListRequest(page, key, callback));
    }

    public static void getTaskInfo(EmptyHolder params, PageLoadCallback callback) {

        TaskExecutor.submit(new PlaceholderTask(params, callback));
    }

    public static boolean hasPermission(String permission) {

        return AlveNixSdk.hasPermission(permission);
    }

    public static boolean isPackageEnabled(Context context, String packageName) {

        return AlveNixSdk.isPackageEnabled(context, packageName);
    }

    public static boolean checkLogin(Context context, PageUrlBuilder builder) {

        return AlveNixSdk.checkLogin(context, builder);
    }

    public static void setLoggedOut(boolean loggedOut) {

        AlveNixSdk.setLoggedOut(loggedOut);
    }

    public static void reportEvent(String event, JSONObject params, JsonResultListener listener) {
        AlveNixSdk.reportEvent(event, params, listener);
    }

    /**
     * Treats the app as new when its last update time is within 10000 ms of its first install
     * time. For example, install at t and a record update 3000 ms later gives true, while an
     * update a day later gives false. A null context or any lookup error gives false.
     */
    static boolean isNewUser(Context context) {
        if (context == null) {
            return false;
        } else {
            boolean newUser;
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                long firstInstallTime = packageInfo.firstInstallTime;
                long lastUpdateTime = packageInfo.lastUpdateTime;
                Logger2.logDebug(AlveNixToBManager.TAG, firstInstallTime + " last update time :" + lastUpdateTime);
                newUser = Math.abs(lastUpdateTime - firstInstallTime) < 10000L;
                Logger2.logDebug(AlveNixToBManager.TAG, "is new user : " + newUser);
                return newUser;
            } catch (Throwable e) {
                Logger2.logDebugThrowable(AlveNixToBManager.TAG, e.getMessage(), e);
                newUser = false;
                return newUser;
            }
        }
    }

    /**
     * Starts a login only when accountConfig is set and context is an Activity. Otherwise it
     * returns without invoking the callback. Every login type takes the same path.
     */
    public static void login(Context context, LoginType loginType, ILoginCallback iLoginCallback) {
        AccountLoginManager accountLoginManager = AccountLoginManager.SingletonHolder.getInstance();
        IAccountConfig iAccountConfig = SingletonHolder.getInstance().accountConfig;

        switch (loginType) {
            case WECHAT: {
                iAccountConfig = SingletonHolder.getInstance().accountConfig;
                break;
            }
            default:
                break;
        }
        if (iAccountConfig != null && context instanceof Activity) {
            accountLoginManager.login(context, loginType, iLoginCallback);
        }
    }

    /**
     * A null callback makes this a no-op.
     */
    public static void openPage(ObjectLoadCallback callback) {

        if (callback != null) {
            RequestHelper.request(callback);
        }
    }
}
