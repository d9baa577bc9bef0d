/*
 * Starts a set of reward SDKs in a fixed order through one shared instance, and keeps the current
 * account. init stores the config, context and callback, then sets up logging, crash and monitor
 * hooks, optional AppLog and the dp settings. If AppLog already has a device id, init runs
 * initCore at once. Otherwise it waits for an AppLog observer callback and posts initCore to the
 * main thread. initCore may set up the game SDK and stops early in a process whose name contains
 * "miniapp"; otherwise it starts the red-packet SDK (with its wx auth check), DidManager, the log
 * writer's did and the dp SDK, whose completion reports to the init callback. updateAccount passes
 * account changes to whichever optional SDKs are included.
 */
package app.reward.bridge;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.InitConfig;
import com.bytedance.pangolin.game.PangrowthGameSDK;
import com.bytedance.pangolin.game.user.UserInfo;
import com.bytedance.pangrowth.reward.api.GameConfig;
import com.bytedance.pangrowth.reward.api.IRewardInitCallback;
import com.bytedance.pangrowth.reward.api.RedConfig;
import com.bytedance.pangrowth.reward.api.RewardConfig;
import com.bytedance.pangrowth.reward.api.WXAuthConfig;
import com.bytedance.pangrowthsdk.base.SDKIncludeStatus;
import com.bytedance.pangrowthsdk.base.SDKIncludeUtils;
import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthTaskTabFragment;
import com.bytedance.pangrowthsdk.luckycat.api.RedPackageSDK;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsLoginService;
import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthAccount;
import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthLoginType;
import com.bytedance.pangrowthsdk.luckycat.impl.RedPackageConfig;
import com.bytedance.ug.sdk.luckycat.impl.wxauth.WXAuth;
import redpacket.manager.RedPacketManager;

import app.reward.dp.DpSdkCallback;
import app.reward.dp.analytics.AnalyticsHelper;
import app.crypto.aes.WebviewConfig;
import app.toast.ProcessUtils;
import app.reward.util.RewardLog;
import app.wx.token.TokenCallback;

import java.util.HashMap;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public class RewardManager {

    /**
     * Set by init and read later by initCore when it runs deferred from onDidUpdated, so init must
     * be called before anything that relies on it.
     */
    private RewardConfig rewardConfig = null;
    private Context context = null;

    /**
     * Last account given to updateAccount; null until then.
     */
    private PangrowthAccount account = null;
    /**
     * May be null; every use checks for null before reporting, and the only value it ever reports
     * is true.
     */
    private IRewardInitCallback initCallback = null;
    /**
     * True only while init is waiting for AppLog to produce a device id; onDidUpdated clears it
     * before posting initCore, so later id callbacks only log.
     */
    private boolean pendingDidInit = false;
    /**
     * Bound to the main Looper, so work posted here runs on the main thread whichever thread the
     * AppLog observer calls back on.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private RewardManager() {

    }

    /**
     * Holder idiom: the JVM initializes this nested class, and so creates INSTANCE, on the first
     * call to getInstance and not before.
     */
    private static class SingletonHolder {
        private final static RewardManager INSTANCE = new RewardManager();
    }

    public static RewardManager getInstance() {
        return RewardManager.SingletonHolder.INSTANCE;
    }

    /**
     * 初始化各 SDK
     */
    public void init(RewardConfig rewardConfig, Context context, IRewardInitCallback initCallback) {
        // The stored values are reused by the deferred initCore call in onDidUpdated and by the dp
        // completion callback.
        this.rewardConfig = rewardConfig;
        this.context = context;
        this.initCallback = initCallback;
        // Runs first so the log writer and log level are set before the first debug log just
        // below.
        initLogger(rewardConfig, context);
        RewardLog.logDebug("PangrowthManager", "init start");

        MonitorHelper2.initCrash(context);
        // The app id is a String, so Integer.valueOf throws NumberFormatException here if it is
        // not a plain decimal integer; init then stops before AppLog or any SDK is set up.
        MonitorHelper2.initMonitor(context, Integer.valueOf(rewardConfig.getAppId()));

        // When the config leaves AppLog to the host app, the did check below depends on the host
        // having already started AppLog.
        if (rewardConfig.isInitApplog()) {
            InitConfig initConfig = new InitConfig(rewardConfig.getAppId(), "reward_sdk");
            initConfig.setUriConfig(0);
            initConfig.setAbEnable(true);
            initConfig.setAutoStart(true);
            AppLog.init(context, initConfig);
        } else {
            RewardLog.logDebug("PangrowthManager", "applog init by developer");
        }

        // The dp settings are filled in before the did check, so they are present whether initCore
        // runs now or later.
        configureDpSdk((Application) context.getApplicationContext(), rewardConfig);

        // A null or empty did means the device id is not ready yet; a non-empty one lets initCore
        // run synchronously on the calling thread.
        if (AppLog.getDid() != null && !AppLog.getDid().isEmpty()){
            pendingDidInit = false;
            RewardLog.logDebug("PangrowthManager", "did already generated, init immediately");
            initCore(rewardConfig, context);
        } else {
            // Set before the observer is added, so an id callback that arrives during registration
            // still finds the flag true.
            pendingDidInit = true;
            RewardLog.logDebug("PangrowthManager", "did not generated, wait for it");
            // Both onIdLoaded and onRemoteIdGet lead to onDidUpdated; the other observer callbacks
            // are ignored.
            AppLog.addDataObserver(new IDataObserver() {
                @Override
                public void onRemoteConfigGet(boolean changed, JSONObject config) {}

                @Override
                public void onIdLoaded(String did, String iid, String ssid) {
                    onDidUpdated();
                }

                @Override
                public void onAbVidsChange(String vids, String extVids) {}

                @Override
                public void onRemoteIdGet(boolean changed, String oldDid, String newDid, String oldIid, String newIid, String oldSsid, String newSsid) {
                    onDidUpdated();
                }

                @Override
                public void onRemoteAbConfigGet(boolean changed, JSONObject abConfig) {

                }
            });
        }
    }

    /**
     * Called from the AppLog observer for each id event. Only the first call while pendingDidInit
     * is true schedules initCore.
     */
    private void onDidUpdated() {
        RewardLog.logDebug("PangrowthManager", "did updated, did = " + AppLog.getDid());
        if (pendingDidInit){
            RewardLog.logDebug("PangrowthManager", "init after did generated");
            pendingDidInit = false;
            // Posting, rather than calling directly, moves SDK startup onto the main thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    initCore(rewardConfig, context);
                }
            });
        }
    }
    public RewardConfig getRewardConfig() {
        return rewardConfig;
    }

    /**
     * Returns null when the account is null or its user id is not positive. For example, userId 0
     * gives null, while userId 12345 gives a UserInfo with userId "12345", the account's login
     * flag and session id, and empty avatar and nickname.
     */
    public UserInfo buildUserInfo(PangrowthAccount account) {
        if (account != null && isValidUserId(account.getUserId())) {
            UserInfo userInfo = new UserInfo();
            userInfo.avatarUrl = "";
            userInfo.isLogin = account.isLogin();
            userInfo.nickName = "";
            userInfo.userId = String.valueOf(account.getUserId());
            userInfo.sessionId = account.getSessionId();
            return userInfo;
        }
        return null;
    }

    public PangrowthAccount getAccount() {
        return account;
    }

    /**
     * Zero and negative ids count as invalid, so only ids of 1 or more produce a UserInfo.
     */
    private boolean isValidUserId(long userId) {
        return userId > 0;
    }

    /**
     * Passes through whatever fragment RedPackageSDK holds; it depends on initRedPacket having run
     * in this process.
     */
    public IPangrowthTaskTabFragment getTaskTabFragment() {
        return RedPackageSDK.getFragment();
    }

    /**
     * 储存 Did
     */
    public void storeDid(Context context, String did) {
        // Delegates to the DidManager singleton; nothing is stored on this instance.
        DidManager.INSTANCE.storeDid(context, did);
    }

    public boolean isAllowed(Context context) {
        // Decided by DidManager alone, with no state from this class.
        return DidManager.INSTANCE.isAllowed(context);
    }

    /**
     * Returns false when the process name is null or empty; otherwise true when the name contains
     * "miniapp", e.g. a name ending in ":miniapp" matches.
     */
    private boolean isMiniAppEnv(Application appContext) {
        String processName = ProcessUtils.getProcessName(appContext);
        if (TextUtils.isEmpty(processName)) {
            return false;
        }
        return ProcessUtils.getProcessName(appContext).contains("miniapp");
    }

    /**
     * Steps run in this order: game SDK, miniapp early exit, red packet, DidManager, log writer
     * did, dp SDK. The init callback fires only from the miniapp branch or from the dp completion.
     */
    private void initCore(RewardConfig rewardConfig, Context context) {
        RewardLog.logDebug("PangrowthManager", "init core");
        boolean isGameSdkInit = SDKIncludeUtils.getPangrowthGameSDKStatus() == SDKIncludeStatus.INCLUDE_STATUS;
        // The game SDK starts only when it is both included in the build and enabled in the
        // config; this happens before the miniapp check, so it also runs in the miniapp process.
        if (isGameSdkInit && rewardConfig.isInitMicroGame()) {
            initGameSdk((Application) context.getApplicationContext(), rewardConfig);
        }

        // miniapp 进程中只回调初始化结果
        if (isMiniAppEnv((Application) context.getApplicationContext())) {
            // In the miniapp process the red-packet, DidManager, log writer and dp steps below are
            // skipped, and success is reported at once.
            if (initCallback != null) {
                initCallback.onInitResult(true);
            }
            return;
        }

        // The red-packet SDK and the wx auth check start before DidManager and the log writer get
        // the did; an IllegalStateException from checkWxAuthConfig ends initCore here, and the
        // init callback is not called.
        initRedPacket(context, rewardConfig);

        DidManager.INSTANCE.init();
        // The did is read again here because, on the deferred path, it has only just become
        // available.
        LogWriter.INSTANCE.setDid(context,AppLog.getDid());
        initDpSdk((Application) context.getApplicationContext(), rewardConfig, new DpSdkCallback() {
            @Override
            public void onComplete(boolean result) {
                // The dp result is only logged; the init callback always gets true.
                RewardLog.logDebug("PangrowthManager", "dpsdk init success: " + result);
                if (initCallback != null) {
                    initCallback.onInitResult(true);
                }
                RewardLog.logDebug("PangrowthManager", "init end");
            }
        });
    }

    public void initGameSdk(Application application, RewardConfig rewardConfig) {
        RewardLog.logDebug("PangrowthManager", "initGameSdk start:" + SDKIncludeUtils.getPangrowthGameSDKStatus().toString());
        // Checked again because the method is public and can be called directly, not only from
        // initCore.
        if (SDKIncludeUtils.getPangrowthGameSDKStatus() == SDKIncludeStatus.INCLUDE_STATUS) {
            RewardLog.logDebug("PangrowthManager", "initGameSdk :" + (SDKIncludeUtils.getPangrowthGameSDKStatus() == SDKIncludeStatus.INCLUDE_STATUS));
            final GameConfig gameConfig = rewardConfig.getGameConfig();
            // With no game config, nothing past this point runs, including the "begin" log.
            if (gameConfig == null) {
                return;
            }
            RewardLog.logDebug("PangrowthManager", "initGameSdk begin");
            AbsLoginService loginService = null;
            // The adapter calls getGameLoginService() on each call, so it forwards to whatever
            // service the game config returns at that time.
            if (gameConfig.getGameLoginService() != null) {
                loginService = new AbsLoginService() {
                    @Override
                    public boolean handleMicroGameActivityLoginResult(int requestCode, int resultCode, Intent data) {
                        return gameConfig.getGameLoginService().handleMicroGameActivityLoginResult(requestCode, resultCode, data);
                    }

                    @Override
                    public boolean login(Context context, PangrowthLoginType type, final HashMap<String, Object> injectParams) {
                        return gameConfig.getGameLoginService().login(context, type, injectParams);
                    }
                };
            } else {
                // Only logs the problem; loginService stays null and the method goes on.
                RewardLog.logError("PangrowthManager", "initGameSdk loginService is null");
            }
            // Left out with the mini-game SDK's config, PangrowthGameConfig (README, "Left out of the build"); the app turns that SDK off:
            // PangrowthGameSDK.init(application,
            //         new PangrowthGameConfig.Builder()
            //                 .AdVideoEventCallback(rewardConfig.getAdVideoEventCallback())
            //                 .absLoginService(loginService)
            //                 .debug(rewardConfig.isDebug())
            //                 .appId(rewardConfig.getAppId())
            //                 .excitingVideoId(gameConfig.getExcitingVideoId())
            //                 .hideFeedbackMenu(gameConfig.isHideFeedbackMenu())
            //                 .absGameProvider(gameConfig.getGameProvider())
            //                 .hideShareMenu(gameConfig.isHideShareMenu())
            //                 .expressViewAcceptedHeight(gameConfig.getExpressViewAcceptedHeight())
            //                 .expressViewAcceptedWidth(gameConfig.getExpressViewAcceptedWidth())
            //                 .imageAcceptedHeight(gameConfig.getImageAcceptedHeight())
            //                 .imageAcceptedWith(gameConfig.getImageAcceptedWith())
            //                 .siteId(gameConfig.getSiteId())
            //                 .channel(gameConfig.getChannel())
            //                 .hostAppName(gameConfig.getHostAppName())
            //                 .versionCode(gameConfig.getVersionCode())
            //                 .versionName(gameConfig.getVersionName())
            //                 .fileProviderAuthority(gameConfig.getFileProviderAuthority())
            //                 .build());
            RewardLog.logDebug("PangrowthManager", "initGameSdk end");
        }
    }

    private void initLogger(RewardConfig rewardConfig, Context context) {
        // Sets up the file log writer before any RewardLog call in init.
        LogWriter.INSTANCE.initialize(context);
        // Only a debug config changes the log level; otherwise the level RewardLog already has is
        // kept.
        if (rewardConfig.isDebug()) {
            RewardLog.setLogLevel(3);
        }
    }

    /**
     * Inspects the manifest's activities and throws IllegalStateException when they do not match
     * the configured auth mode, unless the config is exempted.
     */
    private void checkWxAuthConfig(@NonNull Context context, @NonNull WXAuthConfig config) {
        RewardLog.logInfo("PangrowthManager", "check wx auth config...");
        PackageManager packageManager = context.getPackageManager();
        boolean authAbility = config.isUseSdkAuthAbility(); // 是否使用内部的授权能力
        int authActivityCount = 0; // 名称以 wxapi.WXEntryActivity 结尾的Activity个数
        boolean activityAliasExist = false; // 是否存在指向内部WXEntryActivity的activity-alias
        try {
            // Any failure here, such as a lookup error or a null activities array, is caught and
            // logged; the counters stay at 0 and false and the rules below still apply.
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            ActivityInfo[] activityInfoList = packageInfo.activities;
            for (ActivityInfo activityInfo : activityInfoList) {
                if (!TextUtils.isEmpty(activityInfo.name)) {
                    // Counts every activity whose name ends with the suffix, whichever package it
                    // is in; entries with an empty name are skipped entirely.
                    if (activityInfo.name.endsWith("wxapi.WXEntryActivity")) {
                        authActivityCount++;
                    }
                    if (TextUtils.equals(activityInfo.targetActivity, "com.bytedance.ug.sdk.luckycat.impl.wxauth.WXEntryActivity")) {
                        activityAliasExist = true;
                    }
                }
            }
        } catch (Exception e) {
            RewardLog.logError("PangrowthManager", "checkWXAuthConfig error : " + e.getMessage());
        }
        RewardLog.logInfo("PangrowthManager", "authActivityCount = " + authActivityCount + ", activityAliasExist = " + activityAliasExist);
        // Rules: with SDK auth on, a count of 2 or more throws and a missing alias throws; with
        // SDK auth off, an existing alias throws. For example, SDK auth on, one matching entry
        // whose target is the SDK activity gives count 1 and alias true, so the check passes; if
        // the activity lookup failed, the count is 0 and the alias is false, so "must declare" is
        // thrown.
        if (!config.isExempted()) {
            if (authAbility) {
                if (authActivityCount >= 2) {
                    throw new IllegalStateException("Using sdk auth ability, but more than one auth activity declared in AndroidManifest.xml, count = " + authActivityCount);
                }
                if (!activityAliasExist) {
                    throw new IllegalStateException("Using sdk auth ability, must declare sdk auth activity in AndroidManifest.xml");
                }
            } else if (activityAliasExist) {
                throw new IllegalStateException("Do not use sdk auth ability, declaring sdk auth activity-alias in AndroidManifest.xml is unnecessary");
            }
        }
    }

    private void initRedPacket(Context context, RewardConfig rewardConfig) {
        RedConfig redConfig = rewardConfig.getRedConfig();
        // getRedConfig() is used without a null check, so a config without a red config fails
        // here.
        RedPackageConfig config = new RedPackageConfig.Builder()
                .isDebug(rewardConfig.isDebug())
                .debugSettings(rewardConfig.getRedConfig().getDebugSettings())
                .redPackageFunction(new RewardFuncAdapter(redConfig.getCatFunction(), rewardConfig.getAdVideoEventCallback()))
                .appId(rewardConfig.getAppId())
                .isPangrowthInnerInitDp(rewardConfig.isInitDpSDK())
                .isPangrowthInnerInitMicroApp(rewardConfig.isInitMicroGame())
                .accountService(rewardConfig.getRedConfig().getAccountService())
                .logService(new RedLogService(redConfig.getAppConfig()))
                .setWebviewConfig(new WebviewConfig(null, redConfig.isNeedPrecreate()))
                .privacyConfig(rewardConfig.getRedConfig().getPrivacyConfig())
                .setAlveNixImageLoader(rewardConfig.getRedConfig().getAlveNixImageLoader())
                .setAlveNixCommonAdConfig(rewardConfig.getRedConfig().getAlveNixCommonAdConfig())
                .build();
        RedPackageSDK.init((Application) context.getApplicationContext(), config);

        // The show flag is true only when a red-packet config exists and its canShow() returns
        // true; a null config passes false along with null.
        RedPacketManager.INSTANCE.init(context, rewardConfig.getRedConfig().getRedPacketConfig() != null &&
                rewardConfig.getRedConfig().getRedPacketConfig().canShow(), rewardConfig.getRedConfig().getRedPacketConfig());

        WXAuthConfig wxAuthConfig = rewardConfig.getWXAuthConfig();
        RewardLog.logInfo("PangrowthManager", "WXAuthConfig: = " + wxAuthConfig);
        // With no wx auth config, wx setup is skipped; otherwise the manifest check runs first, so
        // a mismatch throws before registerApp.
        if (wxAuthConfig != null) {
            checkWxAuthConfig(context, wxAuthConfig);

            final WXAuthConfig.ITokenMessenger messenger = wxAuthConfig.getTokenMessenger();
            WXAuth auth = WXAuth.obtain(context);
            auth.setAppId(wxAuthConfig.getAppId());
            // The listener is set only when a token messenger is given; each callback forwards to
            // the messenger, with getOpenId mapped to provideOpenId.
            if (messenger != null) {
                auth.setListener(new TokenCallback() {
                    @Override
                    public void notifyUpdate(@Nullable String accessToken, @Nullable String refreshToken, @Nullable String openId) {
                        messenger.notifyUpdate(accessToken, refreshToken, openId);
                    }

                    @Nullable
                    @Override
                    public String getOpenId() {
                        return messenger.provideOpenId();
                    }

                    @Nullable
                    @Override
                    public String provideAccessToken() {
                        return messenger.provideAccessToken();
                    }

                    @Nullable
                    @Override
                    public String provideRefreshToken() {
                        return messenger.provideRefreshToken();
                    }
                });
            }
            RewardLog.logInfo("PangrowthManager", "RewardManager: setAppId = " + wxAuthConfig.getAppId());
            auth.registerApp();
        }
    }

    /**
     * 更新账号信息
     */
    public void updateAccount(PangrowthAccount account) {
        // Stored before the SDK calls, so getAccount returns the new account even if a call below
        // throws.
        this.account = account;
        if (SDKIncludeUtils.getPangrowthGameSDKStatus() == SDKIncludeStatus.INCLUDE_STATUS) {
            // An account that is null or has a user id of 0 or less gives null user info, which is
            // what the game SDK then receives.
            PangrowthGameSDK.updateUserInfo(buildUserInfo(account));
        }
        if (SDKIncludeUtils.getPartnerAlvenixStatus() == SDKIncludeStatus.INCLUDE_STATUS) {
            // Runs only when the AlveNix partner SDK is included; the account object is passed on
            // as given.
            RedPackageSDK.applyAccount(account);
        }
    }

    private void configureDpSdk(Application application, RewardConfig rewardConfig) {
        // A null config leaves DpConfigManager unchanged; the application argument is not read.
        if (rewardConfig == null) {
            return;
        }
        DpConfigManager dpConfigManager = DpConfigManager.INSTANCE;
        dpConfigManager.setAppId(rewardConfig.getAppId());
        dpConfigManager.setDebug(rewardConfig.isDebug());
        // Partner and secure key are set only when a video config exists; without one they keep
        // whatever value DpConfigManager already had.
        if (rewardConfig.getVideoConfig() != null) {
            dpConfigManager.setDpPartner(rewardConfig.getVideoConfig().getDpPartner());
            dpConfigManager.setDpSecureKey(rewardConfig.getVideoConfig().getDpSecureKey());
        }
        dpConfigManager.setMockSessionId(rewardConfig.getMockSessionId()); // 设置mock sessionId
    }

    /**
     * 初始化 dpsdk
     */
    private void initDpSdk(Application application, RewardConfig rewardConfig, DpSdkCallback callback){
        // Three cases: dp included and enabled, so AnalyticsHelper.initDp gets the callback; dp
        // included but started by the developer, so only callbacks are injected and completion is
        // reported at once; dp not included, so completion is reported at once.
        if(rewardConfig.isInitDpSDK() && SDKIncludeUtils.getDPSDKStatus() == SDKIncludeStatus.INCLUDE_STATUS){
            RewardLog.logDebug("PangrowthManager", "init dpsdk by reward");
            AnalyticsHelper.initDp(application, rewardConfig, callback);
        }else if (SDKIncludeUtils.getDPSDKStatus() == SDKIncludeStatus.INCLUDE_STATUS){
            // 业务方独立初始化，仅注入回调
            RewardLog.logDebug("PangrowthManager", "init dpsdk by developer, just inject callbacks");
            AnalyticsHelper.injectCallbacks();
            // In the last two cases completion is called synchronously, so initCore's callback
            // fires before initDpSdk returns.
            if (callback != null){
                callback.onComplete(true);
            }
        } else {
            RewardLog.logDebug("PangrowthManager", "no dpsdk, just return");
            if (callback != null){
                callback.onComplete(true);
            }
        }
    }
}
