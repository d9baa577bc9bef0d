/*
 * Keeps one process-wide holder for the host app's services and switches, filled from an SdkConfig
 * by initialize, and gives the rest of the SDK null-tolerant wrappers around them. Feature flags
 * and tuning numbers are read on every call from the host info's extra JSON. When the host info,
 * its JSON or the key is missing, a fixed default is used instead. Endpoint URLs are built by
 * appending a path to a base made from the network service's host, prefix and request version.
 * Most wrappers do nothing, or return false, zero, empty, null or an empty response, when their
 * service was not supplied, so calls made before initialize get those fallbacks.
 */
package com.tt.ug.alvenix.game;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ImageView;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

import hybrid.bridge.core.api.method.JsBridgeMethod;
import api.reward.callback.JsonThrowingCallback;
import api.reward.callback.PermissionCallback;
import api.reward.callback.RewardData;
import api.reward.callback.Marker;
import api.reward.callback.LoginCallback;
import api.reward.callback.RewardResultCallback;
import alvenix.sdk.core.impl.base.init.config.builder.SdkConfig;
import app.reward.model.ContentItem;
import app.reward.model.NetResponse;
import app.reward.model.RewardMoney;
import app.reward.model.TaskData;
import app.reward.model.ToastContent;
import app.hybrid.reward.sdk.core.api.request.ConvertedRequest;
import app.hybrid.reward.sdk.core.api.request.RawRequest;
import app.hybrid.bridge.WebResourceInterceptor;
import app.hybrid.bridge.MonitorEvent;
import app.hybrid.bridge.AccountService;
import app.hybrid.bridge.JsBridgeListener;
import app.hybrid.bridge.HostAppInfo;
import app.hybrid.bridge.ResultCallback;
import app.hybrid.bridge.UiService;
import app.hybrid.bridge.ThirdPartyAuthService;
import app.hybrid.bridge.RequestConverter;
import app.hybrid.bridge.PermissionService;
import app.hybrid.bridge.LogEventListener;
import app.hybrid.bridge.RewardVideoAdService;
import app.hybrid.bridge.WebViewConfig;
import app.hybrid.bridge.NetworkService;
import app.hybrid.bridge.ShareService;
import app.hybrid.bridge.ScreenAdInterceptor;
import app.hybrid.bridge.ActivityResultHandler;
import app.hybrid.bridge.RedDotUpdater;
import app.task.listener.DialogController;
import app.task.listener.PanelController;
import app.task.listener.PopupController;
import app.task.listener.TaskTab;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * Also acts as a JsBridgeListener itself, passing broadcasts and bridge method sets through to the
 * listener the host supplied.
 */
public final class AlveNixConfigManager implements JsBridgeListener {

    /**
     * Holds the RequestConverter from SdkConfig; convertRequest uses it to turn a RawRequest into
     * a ConvertedRequest.
     */
    public RequestConverter authResultHandler;
    /**
     * ResultCallback taken from SdkConfig.getWalletService; onWalletAction passes wallet action
     * strings to its onResult.
     */
    public ResultCallback walletService;

    /**
     * Set by initialize; context holds the application context rather than any Activity.
     */
    public Application application;
    public Context context;
    public RedDotUpdater redDotService;
    public AccountService accountService;
    public WebResourceInterceptor webInterceptor;
    /**
     * Copied from SdkConfig.isDebug. When true, initialize sets Logger2 to level 3 and
     * getWebviewTimeOutDuration may add its debug delay.
     */
    public boolean debugMode;
    public NetworkService requestService;
    public MonitorEvent messageService;
    public RewardVideoAdService adService;
    public PermissionService permissionService;

    private boolean isEnableFeature() {
        return this.enableFeature;
    }

    /**
     * Both stay false until initialize copies them from SdkConfig; enablePreload is written
     * through setPreloadEnabled.
     */
    public boolean enablePreload;
    public boolean enableFeature;

    public JsBridgeListener jsbListener;
    public UiService uiService;
    /**
     * HostAppInfo: the source of device and app ids, debug settings, schema opening, and the extra
     * JSON read by the flag and tuning getters.
     */
    public HostAppInfo configService;
    public LogEventListener logService;
    public ShareService shareService;
    public ThirdPartyAuthService authService;

    // Cached status bar height, measured on first use
    private int statusBarHeight = 0;

    /**
     * Read through getEventMonitor, which substitutes a default object when this is null.
     */
    public ScreenAdInterceptor eventMonitor;
    public WebViewConfig webviewProvider;
    /**
     * ActivityResultHandler used by handleThirdPartyLogin.
     */
    public ActivityResultHandler thirdPartyLoginHandler;

    /**
     * Fixed SDK version number. putCommonParams writes its own version strings and calls neither
     * this nor getVersionName.
     */
    public static int getVersionCode() {
        return 30020;
    }

    /**
     * E, F and D always return null, so any caller must handle a null controller.
     */
    public static DialogController E() {
        return null;
    }

    public static PanelController F() {
        return null;
    }

    public static PopupController D() {
        return null;
    }

    public static String getVersionName() {
        return "3.0.0";
    }

    /**
     * Version segment of getBaseApiUrl. It is "v1" unless the extra JSON sets url_request_version;
     * for example {"url_request_version":"v2"} makes the base end in "/v2/".
     */
    private String getUrlRequestVersion() {
        String versionID = "v1";
        return this.configService != null
                && this.configService.getExtraConfig() != null
                ? this.configService.getExtraConfig().optString("url_request_version", versionID)
                : versionID;
    }

    private static final String TAG = "AlveNixConfigManager";

    /**
     * Returns the single instance made when SingletonHolder is first initialised. JVM class
     * initialisation runs that creation once, even across threads.
     */
    public static AlveNixConfigManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Reads enable_pedometer and gives false when the host info, its JSON or the key is missing.
     */
    private boolean isPedometerEnabled() {
        return (this.configService != null && this.configService.getExtraConfig() != null)
                && this.configService.getExtraConfig().optBoolean("enable_pedometer", false);
    }

    /**
     * Returns an empty string when the key is unset; the stored value comes back as is, with no
     * parsing.
     */
    private String getRedPacketDialogDefaultData() {
        return this.configService != null
                && this.configService.getExtraConfig() != null
                ? this.configService.getExtraConfig().optString("red_packet_dialog_default_data", "")
                : "";
    }

    private ResultCallback getWalletService() {
        return this.walletService;
    }

    /**
     * Each endpoint getter appends a relative path to getBaseApiUrl, so all of them change
     * together when the host, prefix or url_request_version changes.
     */
    public final String getMentorNotifyUrl() {
        return this.getBaseApiUrl() + "popup/mentor_notify";
    }

    public final String getPopupGetUrl() {
        return this.getBaseApiUrl() + "popup/get";
    }

    public final String getWidgetEntryUrl() {
        return this.getBaseApiUrl() + "widget/entry";
    }

    /**
     * The flags below share one pattern: the host info and its extra JSON must both exist,
     * otherwise the hard-coded default is used. optBoolean also returns that default for a missing
     * key or for a value it cannot read as a boolean.
     */
    public final boolean isFissionEnabled() {
        return this.configService != null
                && this.configService.getExtraConfig() != null
                ? this.configService.getExtraConfig().optBoolean("enable_fission", false)
                : false;
    }

    public final boolean isRedDotEnabled() {
        boolean returnBool = false;
        return this.configService != null
                && this.configService.getExtraConfig() != null
                ? this.configService.getExtraConfig().optBoolean("enable_red_dot", returnBool)
                : returnBool;
    }

    public final boolean isPopUpDialogEnabled() {
        return this.configService != null
                && this.configService.getExtraConfig() != null
                ? this.configService.getExtraConfig().optBoolean("enable_pop_up_dialog", false)
                : false;
    }

    public final boolean isProfitRemindDialogEnabled() {
        boolean returnBool = false;
        return this.configService != null
                && this.configService.getExtraConfig() != null
                ? this.configService.getExtraConfig().optBoolean("enable_profit_remind_dialog", returnBool)
                : returnBool;
    }

    public final boolean isAutoCheckForeground() {
        boolean returnBool = false;
        return this.configService != null
                && this.configService.getExtraConfig() != null
                ? this.configService.getExtraConfig().optBoolean("auto_check_foreground", returnBool)
                : returnBool;
    }

    /**
     * Returns null, not an empty list, when no network service was given, so callers must check
     * for null.
     */
    public final List<String> getSafeHostList() {
        return this.requestService != null
                ? this.requestService.getSafeHostList()
                : null;
    }

    public final boolean isPreloadEnabled() {
        return this.enablePreload;
    }

    /**
     * Defaults to true, unlike most flags here, so the webview timeout stays on unless the host
     * turns it off.
     */
    public final boolean isWebviewTimeOutEnabled() {
        return this.configService != null
                && this.configService.getExtraConfig() != null
                ? this.configService.getExtraConfig().optBoolean("enable_webview_time_out", true)
                : true;
    }

    /**
     * Also defaults to true, as does enable_init_settings below.
     */
    public final boolean isBigRedPacketEventEnabled() {
        return this.configService != null
                && this.configService.getExtraConfig() != null
                ? this.configService.getExtraConfig().optBoolean("send_event_big_red_packet_data", true)
                : true;
    }

    /**
     * With no config the result is 10. With debugMode on and debug settings holding
     * prerender_delay=true, it is 20. The prerender_delay value must be a Boolean, because it is
     * cast directly, and getDebugSettings is fetched again for each check.
     */
    public final int getWebviewTimeOutDuration() {
        int timeOutDuration = 10;

        int webviewTimeOutDuration = this.configService != null
                && this.configService.getExtraConfig() != null
                ? this.configService.getExtraConfig().optInt("webview_time_out_duration", timeOutDuration)
                : timeOutDuration;
        // In debug mode the prerender_delay debug setting adds 10 to the timeout
        return this.debugMode
                && this.getDebugSettings() != null
                && this.getDebugSettings().get("prerender_delay") != null
                && (boolean) this.getDebugSettings().get("prerender_delay")
                ? webviewTimeOutDuration + 10 : webviewTimeOutDuration;
    }

    /**
     * Read with optLong and defaults to 50; the once-task time below defaults to 20000.
     */
    public final long getTimerTaskSchedulePeriod() {
        long taskScheduler = 50L;
        return this.configService != null
                && this.configService.getExtraConfig() != null
                ? this.configService.getExtraConfig().optLong("timer_task_schedule_period", taskScheduler)
                : taskScheduler;
    }

    public final int getTimerTaskOnceTaskTime() {
        int time = 20000;
        return this.configService != null
                && this.configService.getExtraConfig() != null
                ? this.configService.getExtraConfig().optInt("timer_task_once_task_time", time)
                : time;
    }

    public final boolean isInitSettingsEnabled() {
        return this.configService != null
                && this.configService.getExtraConfig() != null
                ? this.configService.getExtraConfig().optBoolean("enable_init_settings", true)
                : true;
    }

    /**
     * Both ids come straight from the host info, or are "" when it is absent.
     */
    public final String getOaid() {
        return this.configService != null
                ? this.configService.getOaid()
                : "";
    }

    public final String getAndroidId() {
        return this.configService != null
                ? this.configService.getAndroidId()
                : "";
    }

    /**
     * True only when a WebViewConfig was given and its TTwebview() object reports isTTwebview.
     */
    public final boolean isTTwebview2() {
        return this.webviewProvider != null
                ? this.webviewProvider.TTwebview().isTTwebview()
                : false;
    }

    /**
     * All three conditions must hold. && stops at the first false, so
     * WebViewPool.isLibraryAvailable is asked only when the provider wants precreation.
     */
    public final boolean shouldPrecreateWebview() {
        return this.webviewProvider != null
                && this.webviewProvider.isNeedPrecreate()
                && WebViewPool.isLibraryAvailable();
    }

    /**
     * Never returns null: with no host interceptor, a fresh anonymous ScreenAdInterceptor is built
     * on each call.
     */
    public final ScreenAdInterceptor getEventMonitor() {
        return this.eventMonitor != null
                ? this.eventMonitor
                // Fallback with the interface's default behaviour
                : new ScreenAdInterceptor() {
                };
    }

    /**
     * May return null, both when the host info is absent and when it returns null itself;
     * getWebviewTimeOutDuration guards against both.
     */
    public final Map<String, Object> getDebugSettings() {
        return this.configService != null
                ? this.configService.getDebugSettings()
                : null;
    }

    /**
     * Public constructor that ignores its byte and delegates to the private one; SingletonHolder
     * uses it to create the instance.
     */
    public AlveNixConfigManager(byte ignored) {
        this();
    }

    private AlveNixConfigManager() {
    }

    public static final class SingletonHolder {

        /**
         * Created when SingletonHolder is initialised, which first happens through getInstance.
         * Its fields all start at null, false or 0 until initialize fills them.
         */
        private static AlveNixConfigManager INSTANCE = new AlveNixConfigManager((byte) 0);

        private SingletonHolder() {
        }

        public static AlveNixConfigManager getInstance() {
            return INSTANCE;
        }
    }

    public final Application getApplication() {
        return this.application;
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * Without an account service the user counts as logged out and the uid is 0.
     */
    public final boolean isLogin() {
        return this.accountService != null
                && this.accountService.isLogin();
    }

    public final long getUid() {
        return this.accountService != null
                ? this.accountService.getUid()
                : 0L;
    }

    /**
     * The app id is 0 without host info, and addCommonParams then rewrites any aid query value to
     * "0".
     */
    public final int getAppId() {
        return this.configService != null
                ? this.configService.getAppId()
                : 0;
    }

    public final String getDeviceId() {
        return this.configService != null
                ? this.configService.getDeviceId()
                : "";
    }

    public final String getInstallId() {
        return this.configService != null
                ? this.configService.getInstallId()
                : "";
    }

    public final boolean isDebugMode() {
        return this.debugMode;
    }

    /**
     * Measures lazily and caches the result. Only a positive height is kept, so a measurement of 0
     * is retried on the next call. The measurement uses the stored application context, so its
     * value depends on initialize having set that context.
     */
    public final int getStatusBarHeight() {
        int height = this.statusBarHeight;
        if (height > 0) {
            return height;
        }
        return this.statusBarHeight = StatusBarUtils.measureStatusBarHeight(this.context, false);
    }

    /**
     * optString with no default gives "" for a missing key, so this returns "" whether the config
     * or only the key is absent.
     */
    public final String getTaskTabUrl() {
        return this.configService != null && this.configService.getExtraConfig() != null
                ? this.configService.getExtraConfig().optString("task_tab_url")
                : "";
    }

    /**
     * An empty task tab URL stays "" and skips addCommonParams entirely.
     */
    public final String getTaskTabUrlWithCommonParams() {
        String raw = this.getTaskTabUrl();
        return TextUtils.isEmpty(raw) ? "" : addCommonParams(raw, true);
    }

    public final String getWeixinAccessTokenUrl() {
        return this.getBaseApiUrl() + "take_cash/weixin_access_token";
    }

    // Builds "<host>/<urlPrefix>/<version>/"
    public final String getBaseApiUrl() {
        return UrlUtils.toBoeUrl(this.requestService != null
                ? this.requestService.getHost() + "/" + this.requestService.getUrlPrefix() + "/"
                + this.getUrlRequestVersion() + "/"
                : "");
    }

    // Builds "<host>/<pageUrlPrefix>/"
    public final String getPageBaseUrl() {
        // Same shape as getBaseApiUrl, but it uses the page prefix and has no version segment.
        return UrlUtils.toBoeUrl(this.requestService != null
                ? this.requestService.getHost() + "/" + this.requestService.getPageUrlPrefix() + "/"
                : "");
    }

    /**
     * The only endpoint path here that ends with a slash.
     */
    public final String getTaskDoneUrl() {
        return this.getBaseApiUrl() + "task/done/";
    }

    public final String getTaskListUrl() {
        return this.getBaseApiUrl() + "task/list";
    }

    public final String getTaskInfoUrl() {
        return this.getBaseApiUrl() + "task/task_info";
    }

    public final String getCallbackExcitationUrl() {
        return this.getBaseApiUrl() + "callback/excitation";
    }

    public final String getUserInfoUrl() {
        return this.getBaseApiUrl() + "user/info";
    }

    public final String getWalletDestroyAlertUrl() {
        return this.getBaseApiUrl() + "wallet/destroy/alert";
    }

    public final String getWalletInnerInfoUrl() {
        return this.getBaseApiUrl() + "wallet/inner/info";
    }

    public final String getReportCommonUrl() {
        return this.getBaseApiUrl() + "report/common";
    }

    public final String getWidgetKvsUrl() {
        return this.getBaseApiUrl() + "widget/kvs";
    }

    /**
     * Broadcasts are dropped when the host supplied no JsBridgeListener.
     */
    @Override
    public final void onJsbBroadcast(String event, JSONObject params) {
        if (this.jsbListener != null) {
            this.jsbListener.onJsbBroadcast(event, params);
        }
    }

    /**
     * Null options leave every service null and every flag false, so the class keeps returning its
     * fallbacks. A later call replaces the fields from the new options. application must be
     * non-null, because its context is read at once.
     */
    public final void initialize(Application application, SdkConfig options) {
        this.application = application;
        this.context = application.getApplicationContext();
        if (null != options) {
            this.accountService = options.getAccountService();
            this.requestService = options.getNetworkService();
            this.configService = options.getHostAppInfo();
            this.shareService = options.getShareService();
            this.uiService = options.getUiService();
            this.adService = options.getRewardVideoAdService();
            this.logService = options.getLogEventListener();
            this.webInterceptor = options.getWebResourceInterceptor();
            this.jsbListener = options.getJsBridgeListener();
            this.thirdPartyLoginHandler = options.getActivityResultHandler();
            this.authService = options.getThirdPartyAuthService();
            this.permissionService = options.getPermissionService();
            this.authResultHandler = options.getRequestConverter();
            this.redDotService = options.getRedDotUpdater();
            this.walletService = options.getWalletService();
            this.debugMode = options.isDebug();
            this.messageService = options.getMonitorEvent();
            // Level 3 is set only in debug mode, and nothing in this class changes the level
            // afterwards.
            if (this.debugMode) {
                Logger2.setLogLevel(3);
            }

            this.setPreloadEnabled(options.isEnablePreload());
            this.enableFeature = options.isEnableFeature();
            this.webviewProvider = options.getWebViewConfig();
            this.eventMonitor = options.getScreenAdInterceptor();
        }
    }

    /**
     * Lets the network service rewrite url. A null or empty result, or having no service, returns
     * url unchanged.
     */
    public final String getBaseApiUrlWithAppend(Context activity, String url) {
        if (this.requestService != null) {
            String filtered = this.requestService.filterUrlOnUIThread(activity, url);
            if (!TextUtils.isEmpty(filtered)) {
                return filtered;
            }
        }

        return url;
    }

    /**
     * Returns false without a permission service.
     */
    public final boolean hasPermission(Context context, String permission) {
        return this.permissionService != null
                && this.permissionService.hasPermission(context, permission);
    }

    public final void showToast(Context context, String text) {
        if (this.uiService != null) {
            this.uiService.showToast(context, text);
        }
    }

    public final void notifyRedDotUpdate(String redDotKey, JSONObject params) {
        if (this.redDotService != null) {
            this.redDotService.updateRedDot(redDotKey, params);
        }
    }

    /**
     * Sends the url to MonitorEvent.recordEvent when a monitor was given.
     */
    private void onRedirect(String url) {
        if (this.messageService != null) {
            this.messageService.recordEvent(url);
        }
    }

    /**
     * Both requestGet forms return null when there is no network service, whereas requestGetUrl
     * and requestPost return NetResponse.EMPTY, so callers of requestGet must check for null. The
     * url goes through UrlUtils.toBoeUrl first.
     */
    public final NetResponse requestGet(int serviceLevel, String url, Map<String, String> headers) throws Exception {
        return this.requestService != null
                ? this.requestService.executeGet(serviceLevel, UrlUtils.toBoeUrl(url), headers)
                : null;
    }

    public final NetResponse requestGet(int serviceLevel, String url) throws Exception {
        return this.requestGet(serviceLevel, url, (Map) null);
    }

    /**
     * Unlike requestGet, the url is sent as given, without UrlUtils.toBoeUrl, and params go to the
     * two-argument executeGet.
     */
    public final NetResponse requestGetUrl(String url, Map<String, String> params) throws Exception {
        return this.requestService != null
                ? this.requestService.executeGet(url, params)
                : NetResponse.EMPTY;
    }

    /**
     * This private form forwards type and headers; the public form below sends 20480 and no
     * headers.
     */
    private NetResponse requestPost(int type, String url, JSONObject params, Map<String, String> headers) throws Exception {
        return this.requestService != null
                ? this.requestService.executePost(type, UrlUtils.toBoeUrl(url), params, headers)
                : NetResponse.EMPTY;
    }

    public final NetResponse requestPost(int type, String url, JSONObject params) throws Exception {
        return this.requestService != null
                ? this.requestService.executePost(20480, UrlUtils.toBoeUrl(url), params, null)
                : NetResponse.EMPTY;
    }

    /**
     * When enterForm is "big_red_packet", BigRedPacketManager's canShow is cleared before login
     * starts and set back to true only if login fails, so after a success it stays false. Both
     * outcomes log alvenix_login_result after the caller's callback runs, with code 0 for success
     * and 1 for failure.
     */
    public final void login(Activity activity, String from, final String enterForm, final LoginCallback loginCallback) {
        if (!TextUtils.isEmpty(enterForm) && enterForm.equals("big_red_packet")) {
            BigRedPacketManager.Holder.getInstance().canShow = false;
        }

        EventLogger.logEvent("alvenix_login",
                new Pair<>("enter_from", enterForm));

        // Without an accountService, the alvenix_login event is still logged, but neither
        // loginCallback method is ever called.
        if (this.accountService != null) {
            this.accountService.login(activity
                    , from
                    , enterForm, new LoginCallback() {
                        // Runs in order: the caller's callback, then the canShow restore, then the
                        // event. loginCallback may be null.
                        @Override
                        public final void loginFailed(int errorCode, String errorMsg) {
                            if (loginCallback != null) loginCallback.loginFailed(errorCode, errorMsg);

                            if (!TextUtils.isEmpty(enterForm) && enterForm.equals("big_red_packet")) {
                                BigRedPacketManager.Holder.getInstance().canShow = true;
                            }

                            EventLogger.logEvent("alvenix_login_result"
                                    , new Pair<>("enter_from", enterForm)
                                    , new Pair<>("code", 1));
                        }

                        @Override
                        public final void loginSuccess() {
                            if (loginCallback != null) loginCallback.loginSuccess();
                            EventLogger.logEvent("alvenix_login_result"
                                    , new Pair<>("enter_from", enterForm)
                                    , new Pair<>("code", 0));
                        }
                    });
        }

    }


    /**
     * The status is reset to 0 before the ad starts and then set from the outcome: failure code
     * 90040 gives 2, 90041 gives 3, and success with result code 6 gives 4; any other outcome
     * leaves the status as it was. paramRewardResultCallback is called unconditionally, so it must
     * not be null. Without an ad service nothing happens and no event is logged.
     */
    public final void showExcitingVideoAd(final Context ctx, String adName, JSONObject adExtras, final String adType, final RewardResultCallback paramRewardResultCallback) {
        if (this.adService != null) {
            ExcitingVideoAdStatus.setStatus(0);
            this.adService.startExcitingVideoAdV2(ctx, adName, adExtras
                    , new RewardResultCallback() {
                @Override
                public final void onRewardFail(int errorCode, @NotNull String errorMsg, int isAdFail) {
                    // Forwarded before the status update, so a status read inside the caller's
                    // callback still shows the earlier value.
                    paramRewardResultCallback.onRewardFail(errorCode, errorMsg, isAdFail);
                    if (isAdFail == 90040) {
                        ExcitingVideoAdStatus.setStatus(2);
                        return;
                    }
                    if (isAdFail == 90041) {
                        ExcitingVideoAdStatus.setStatus(3);
                    }
                }

                @Override
                public final void onRewardSuccess(@NotNull RewardData rewardData) {
                    paramRewardResultCallback.onRewardSuccess(rewardData);
                    if (rewardData.getResultCode() == 6) {
                        ExcitingVideoAdStatus.setStatus(4);
                    }
                }
            });

            // Logged right after the start call returns, whatever the ad's outcome; adType becomes
            // enter_from and adName becomes rit.
            EventLogger.logEvent("inspire_ad_open",
                    new Pair<>("enter_from", adType),
                    new Pair<>("rit", adName));
        }

    }

    /**
     * Loading is gated by PrivacyConfig using the current Wi-Fi state. When loading is refused, or
     * there is no ad service, callback is never called, and only the refusal writes a debug log.
     */
    public final void preloadExcitingVideoAd(Context context, String adName, JSONObject adExtras, RewardResultCallback callback) {
        boolean isWifi = NetworkUtils.getNetworkType(context) == NetworkUtils.NetworkType.WIFI;
        if (!PrivacyConfig.INSTANCE.isExcitationAdAllowed(isWifi)) {
            Logger2.logDebug(TAG, "settings disable preload ad");
        } else {
            if (this.adService != null) {
                this.adService.loadExcitingVideoAd(context, adName, adExtras, callback);
            }
        }
    }

    /**
     * A schema that UrlUtils2.isPolarisUrl accepts opens through PageNavigator and always reports
     * true. Any other schema goes to the host info, giving false if the host info is absent.
     */
    public final boolean openSchema(Context context, String schema) {
        if (UrlUtils2.isPolarisUrl(schema)) {
            PageNavigator.openUrl(context, schema, true);
            return true;
        } else {
            return this.configService != null && this.configService.openSchema(context, schema);
        }
    }

    /**
     * Log calls are dropped when no LogEventListener was supplied; nothing is buffered here.
     */
    public final void reportAppLogEvent(String logName, JSONObject extraJson) {
        if (this.logService != null) {
            this.logService.onAppLogEvent(logName, extraJson);
        }
    }

    public final void reportALogEvent(int level, String tag, String message, Throwable throwable) {
        if (this.logService != null) {
            this.logService.onALogEvent(level, tag, message, throwable);
        }

    }

    public final void reportMonitorEvent(TaskData taskData) {
        if (this.logService != null) {
            this.logService.onMonitorEvent(taskData);
        }
    }

    /**
     * Returns false when no share service was given.
     */
    public final boolean share(Activity activity, ContentItem item) {
        return this.shareService != null && this.shareService.share(activity, item);
    }

    public final String addCommonParams(String original, boolean skipH5) {
        String appendCommon = this.requestService != null
                ? this.requestService.addCommonParams(original, skipH5)
                : original;

        // Make the "aid" query parameter match this app's id
        try {
            Uri uri = Uri.parse(appendCommon);
            String aid = uri.getQueryParameter("aid");
            String currentAppId = String.valueOf(getAppId());

            if (!TextUtils.isEmpty(aid)
                    && !aid.equals(currentAppId)
                    && !TextUtils.isEmpty(appendCommon)
                    && !TextUtils.isEmpty("aid")) {
                appendCommon = appendCommon.replaceAll("([?&]" + "aid" + ")=[^&]*"
                        , "$1=" + currentAppId);
            }
        } catch (Throwable ignored) {
        }
        return UrlUtils.appendCommonParams(appendCommon);
    }

    /**
     * map must be non-null and mutable. The three keys are written after the network service's
     * params, so they replace any values it put under the same names. status_bar_height comes from
     * the singleton's getStatusBarHeight, which may trigger its first measurement.
     */
    public final void putCommonParams(Map<String, String> map, boolean isQuery) {
        if (this.requestService != null) {
            this.requestService.putCommonParams(map, isQuery);
        }
        map.put("status_bar_height"
                , String.valueOf(SingletonHolder.getInstance().getStatusBarHeight()));
        map.put("alvenix_version_name", "3.0.0");
        map.put("alvenix_version_code", "300020");
    }

    /**
     * A null return lets the WebView load the request itself, as WebViewClient expects.
     */
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        return this.webInterceptor != null
                ? this.webInterceptor.shouldInterceptRequest(webView, url)
                : null;
    }

    private WebResourceResponse shouldInterceptRequestWithRequest(WebView webView, WebResourceRequest webResourceRequest) {
        return this.webInterceptor != null
                ? this.webInterceptor.interceptRequest(webView, webResourceRequest)
                : null;
    }

    private void setPreloadEnabled(boolean enabledOrNot) {
        this.enablePreload = enabledOrNot;
    }

    private void handleThirdPartyLogin(Activity activity, Marker marker) {
        if (this.thirdPartyLoginHandler != null) {
            this.thirdPartyLoginHandler.handle(activity, marker);
        }

    }

    public final void authWechat(JsonThrowingCallback jsonThrowingCallback) {
        if (this.authService != null) {
            this.authService.authWechat(jsonThrowingCallback);
        }
    }

    /**
     * Both auth calls are skipped without a ThirdPartyAuthService, and jsonThrowingCallback is
     * then never invoked.
     */
    public final void authAlipay(String aliPayInfo, JsonThrowingCallback jsonThrowingCallback) {
        if (this.authService != null) {
            this.authService.authAlipay(aliPayInfo, jsonThrowingCallback);
        }
    }

    /**
     * Returns false when there is no permission service, when the array is null or empty, or at
     * the first permission not held; it returns true only if every entry is held. For example,
     * ["a","b"] with only "a" held checks "a" and then returns false at "b".
     */
    public final boolean hasAllPermissions(Context context, String[] permissions) {
        boolean blank;
        if (this.permissionService != null && permissions != null && permissions.length > 0) {
            for (String permission : permissions) {
                if (!this.permissionService.hasPermission(context, permission)) {
                    return false;
                }
            }
            blank = true;
        } else {
            blank = false;
        }
        return blank;
    }

    public final void requestPermissions(Activity activity, String[] permissions, PermissionCallback permissionCallback) {
        if (this.permissionService != null) {
            this.permissionService.requestPermissions(activity, permissions, permissionCallback);
        }

    }

    /**
     * Takes a TaskTab rather than an Activity; its result comes back through
     * onRequestAllPermissionsResult.
     */
    public final void requestAllPermissions(TaskTab mTaskTab, String[] permissions, PermissionCallback permissionCallback) {
        if (this.permissionService != null) {
            this.permissionService.requestAllPermissions(mTaskTab, permissions, permissionCallback);
        }

    }

    public final void onRequestAllPermissionsResult(TaskTab taskTab, String[] permissions, int[] granted, boolean overrideBesides) {
        if (this.permissionService != null) {
            // Always passes true, whatever the caller gave
            this.permissionService.onRequestAllPermissionsResult(taskTab, permissions, granted
                    , true);
        }
    }

    /**
     * As with the TaskTab form, the last argument sent is the constant true, not
     * overrideWhereable.
     */
    public final void onRequestPermissionsResult(Activity activity, String[] permissions, int[] granted, boolean overrideWhereable) {
        if (this.permissionService != null) {
            this.permissionService.onRequestPermissionsResult(activity, permissions, granted
                    , true);
        }
    }

    /**
     * Returns null when no converter was supplied.
     */
    private ConvertedRequest convertRequest(RawRequest rawRequest) {
        return this.authResultHandler != null
                ? this.authResultHandler.convert(rawRequest)
                : null;
    }

    /**
     * Action strings pass through unchanged and are ignored when there is no wallet callback.
     */
    public final void onWalletAction(String action) {
        if (this.walletService != null) {
            this.walletService.onResult(action);
        }
    }


    /**
     * The UI helpers below do nothing without a UiService; loadImage hands replaceWith to the
     * service as given.
     */
    private void showRewardToast(Context context, RewardMoney rewardMoney, String title) {
        if (this.uiService != null) {
            this.uiService.showRewardToast(context, rewardMoney, title);
        }
    }

    private void loadImage(String url, ImageView imageView, Drawable replaceWith) {
        if (this.uiService != null) {
            this.uiService.loadImage(url, imageView, replaceWith);
        }
    }

    public final void showAlveNixToast(Context context, ToastContent toastContent) {
        if (this.uiService != null) {
            this.uiService.showAlveNixToast(context, toastContent);
        }

    }

    /**
     * Records taskName with count through MonitorEvent.recordValue; nothing is stored here.
     */
    public final void reportTaskProgress(String taskName, int count) {
        if (this.messageService != null) {
            this.messageService.recordValue(taskName, count);
        }
    }

    /**
     * Never returns null: with no listener, or a listener that returns null, a new empty HashSet
     * is returned. When the listener does return a set, its method is called twice, so the two
     * results are assumed to match.
     */
    @Override
    public final Set<Class<? extends JsBridgeMethod>> provideJsBridgeMethod() {
        return this.jsbListener != null && this.jsbListener.provideJsBridgeMethod() != null
                ? this.jsbListener.provideJsBridgeMethod()
                : new HashSet<Class<? extends JsBridgeMethod>>();
    }
}
