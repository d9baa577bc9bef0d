/*
 * Gives the SDK one place to reach the host app's config. A singleton stores the delegate objects
 * that init takes from an AlveNixToBConfig, then forwards each call to the matching delegate. When
 * that delegate is absent, the call returns a fixed default ("", 0, false, null or
 * NetResponse.EMPTY) or does nothing. Each network call runs the same pipeline: check
 * DealHunterManager's block list, merge HeaderHelper headers into the request map, decorate the
 * url through addCommonParams, and ask shouldEncrypt whether the path must be encrypted. Until
 * init runs with a config, every lookup returns its default.
 */
package com.bytedance.ug.product.luckycat.impl.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ug.product.alvenix.impl.config.AlveNixToBConfig;
import com.bytedance.ug.product.alvenix.impl.config.IAlveNixToBADConfig;
import com.bytedance.ug.product.alvenix.impl.config.IAlveNixToBAppConfig;
import com.bytedance.ug.product.alvenix.impl.config.IAlveNixToBAppLogConfig;
import com.bytedance.ug.product.alvenix.impl.config.IAlveNixToBAuthConfig;
import com.bytedance.ug.product.alvenix.impl.config.IAlveNixToBKeyConfig;
import com.bytedance.ug.product.alvenix.impl.config.IAlveNixToBNetworkConfig;
import com.bytedance.ug.product.alvenix.impl.config.IAlveNixToBPermissionConfig;
import com.bytedance.ug.product.alvenix.impl.config.IAlveNixToBRedDotConfig;
import com.bytedance.ug.product.alvenix.impl.config.IAlveNixToBShareConfig;
import com.bytedance.ug.product.alvenix.impl.config.IAlveNixToBUpdateStateConfig;
import com.bytedance.ug.product.alvenix.impl.config.IAlveNixToBWebviewConfig;
import com.bytedance.ug.product.depend.account.api.IAccountConfig;
import com.bytedance.ug.product.luckycat.callback.ILuckyCatToBAuthCallback;
import com.tt.ug.alvenix.game.AppInfoUtils;
import com.tt.ug.alvenix.game.DealHunterManager;
import com.tt.ug.alvenix.game.HeaderHelper;
import com.tt.ug.alvenix.game.AlveNixToBManager;
import com.tt.ug.alvenix.game.PrivacyConfig;
import com.tt.ug.alvenix.game.UrlParamsHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import app.reward.model.NetResponse;
import app.reward.model.TaskData;
import app.reward.model.ContentItem;
import api.reward.callback.PermissionCallback;
import api.reward.callback.RewardResultCallback;
import app.task.listener.TaskTab;
import alvenix.sdk.init.AlveNixSdk;

import org.json.JSONObject;

public class AlveNixToBConfigManager implements IAlveNixToBAppConfig,
    IAlveNixToBAuthConfig, IAlveNixToBPermissionConfig,
    IAlveNixToBRedDotConfig, IAlveNixToBShareConfig, IAlveNixToBADConfig {

    /**
     * Assigned on every init call, even when the application is null.
     */
    private Application mApplication;
    /**
     * Stays null when init gets a null application, so getAppContext returns null in that case.
     */
    private Context mAppContext;
    /**
     * Null until init receives a config; every network method checks it before delegating.
     */
    private IAlveNixToBNetworkConfig mNetworkConfig;
    private IAlveNixToBAppConfig mAppConfig;
    private IAlveNixToBAppLogConfig mAppLogConfig;
    private IAlveNixToBUpdateStateConfig mFunctionConfig;
    private IAlveNixToBKeyConfig mKeyConfig;
    private IAlveNixToBAuthConfig mAuthConfig;
    private IAlveNixToBPermissionConfig mPermissionConfig;
    private IAlveNixToBRedDotConfig mRedDotConfig;
    private IAlveNixToBShareConfig mShareConfig;
    private IAlveNixToBADConfig mADConfig;
    private IAlveNixToBWebviewConfig mwebivewConfig;

    private boolean mIsDebug;
    private boolean mIsBoe;
    /**
     * Not touched by init; only setRedPacketUseMobileLogin changes it, so it starts as false.
     */
    private boolean mRedPacketUseMobileLogin;
    private boolean mIsMock;

    /**
     * Private so that the only instance is the one InstanceHolder builds.
     */
    private AlveNixToBConfigManager() {
    }

    /**
     * The instance is created when this holder class is first loaded, which happens on the first
     * getInstance call.
     */
    public static final class InstanceHolder {
        public static AlveNixToBConfigManager instance = new AlveNixToBConfigManager();

        public static AlveNixToBConfigManager getInstance() {
            return instance;
        }
    }

    public static AlveNixToBConfigManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Order matters. A null application returns before the context or any delegate is set. A null
     * config keeps the new context but leaves the delegates from any earlier init in place. A
     * later init with a config overwrites every delegate, including with nulls the config returns.
     */
    public void init(Application application, AlveNixToBConfig config) {
        mApplication = application;
        if (application == null) {
            return;
        }
        mAppContext = application.getApplicationContext();
        if (config == null) {
            return;
        }
        mNetworkConfig = config.getNetworkConfig();
        mAppConfig = config.getAppConfig();
        mAppLogConfig = config.getAppLogConfig();
        mKeyConfig = config.getKeyConfig();
        mFunctionConfig = config.getAlveNixToBUpdateStateConfig();
        mAuthConfig = config.getAuthConfig();
        mPermissionConfig = config.getPermissionConfig();
        mRedDotConfig = config.getRedDotConfig();
        mShareConfig = config.getShareConfig();
        mADConfig = config.getADConfig();
        mIsDebug = config.isDebug();
        mIsBoe = config.isBoe();
        mIsMock = config.isMock();
    }

    /**
     * Overrides the value from init; a later init call resets it from the config.
     */
    public void setDebug(boolean debug) {
        mIsDebug = debug;
    }

    public void setBoe(boolean boe) {
        mIsBoe = boe;
    }

    /**
     * Returns "" rather than null when no network config is set, so callers can concatenate
     * safely.
     */
    public String getHost() {
        if (mNetworkConfig != null) {
            return mNetworkConfig.getHost();
        }
        return "";
    }

    public String getUrlPrefix() {
        if (mNetworkConfig != null) {
            return mNetworkConfig.getUrlPrefix();
        }
        return "";
    }

    public String getPageUrlPrefix() {
        if (mNetworkConfig != null) {
            return mNetworkConfig.getPageUrlPrefix();
        }
        return "";
    }

    public String getAccountHost() {
        if (mNetworkConfig != null) {
            return mNetworkConfig.getAccountHost();
        }
        return "";
    }

    /**
     * Without a network config the result is "", not the url that was passed in.
     */
    public String filterUrlOnUIThread(final Context context, final String url) {
        if (mNetworkConfig != null) {
            return mNetworkConfig.filterUrlOnUIThread(context, url);
        }
        return "";
    }

    /**
     * The block check comes first, so a blocked api never reaches a delegate and gets the response
     * built by DealHunterManager.
     */
    public NetResponse executeGet(final String api, final Map<String, String> requestParams)
            throws Exception {
        if (DealHunterManager.INSTANCE.isUrlBlocked(api)) {
            return DealHunterManager.INSTANCE.buildBlockedResponse();
        }
        if (mNetworkConfig != null) {
            // The url goes out as given, without this SDK's common params: its caller (WeChat's
            // token refresh) fetches another host.
            return mNetworkConfig.executeGet(api, requestParams, shouldEncrypt(api));
        } else {
            // With no network config this lands in the timeout overload. That overload rechecks
            // the block list, merges headers and builds the url, then returns NetResponse.EMPTY
            // because mNetworkConfig is still null.
            return executeGet(20480, api, requestParams);
        }
    }

    /**
     * Requests are sent only through the network config, so with none set the result is always
     * NetResponse.EMPTY or a blocked response.
     */
    public NetResponse executeGet(final int timeout, final String api, final Map<String, String> requestParams)
            throws Exception {
        if (DealHunterManager.INSTANCE.isUrlBlocked(api)) {
            return DealHunterManager.INSTANCE.buildBlockedResponse();
        }
        // When requestParams is non-null, the shared headers are put into the caller's own map.
        // That map is changed, and any key it shares with HeaderHelper's headers takes
        // HeaderHelper's value.
        Map<String, String> headers = requestParams == null ? new HashMap<>() : requestParams;
        headers.putAll(HeaderHelper.INSTANCE.getHeaders());
        // Encryption is decided from the raw api. The common params are added after that check.
        final String url = addCommonParams(api, true);
        if (mNetworkConfig != null) {
            return mNetworkConfig.executeGet(url, headers, shouldEncrypt(api));
        }
        return NetResponse.EMPTY;
    }

    /**
     * A non-null map becomes the JSON body, for example {"a":"1"} → body {"a":"1"}. A null map
     * gives a null body, and in both cases no extra headers are passed.
     */
    public NetResponse executePost(final int timeout, final String api, final Map<String, String> params)
            throws Exception {
        if (params == null) {
            return executePost(timeout, api, null, null);
        }
        return executePost(timeout, api,
                new JSONObject(params), null);
    }

    /**
     * Same as the four-argument form, with no caller headers, so the request carries only
     * HeaderHelper's headers.
     */
    public NetResponse executePost(final int timeout, final String api, final JSONObject body)
            throws Exception {
        return executePost(timeout, api, body, null);
    }

    /**
     * Follows the GET pipeline: block check, header merge into the caller's map, url decoration,
     * then delegation with the body.
     */
    public NetResponse executePost(final int timeout, final String api, final JSONObject body,
            final Map<String, String> requestParams) throws Exception {
        if (DealHunterManager.INSTANCE.isUrlBlocked(api)) {
            return DealHunterManager.INSTANCE.buildBlockedResponse();
        }
        final Map<String, String> headers = (requestParams == null) ? new HashMap<>() :
                requestParams;
        headers.putAll(HeaderHelper.INSTANCE.getHeaders());
        final String url = addCommonParams(api, true);
        if (mNetworkConfig != null) {
            return mNetworkConfig.executePost(url, body, headers, shouldEncrypt(api));
        }
        return NetResponse.EMPTY;
    }

    /**
     * Returns 0 when no network config is set.
     */
    public int checkResponseException(final Throwable ex) {
        if (mNetworkConfig != null) {
            return mNetworkConfig.checkResponseException(ex);
        }
        return 0;
    }

    /**
     * Returns null without an app config; getCoinAlias and getDefaultRedPacketData fall back to ""
     * in that case.
     */
    @Override
    public JSONObject getExtraConfig() {
        if (mAppConfig != null) {
            return mAppConfig.getExtraConfig();
        }
        return null;
    }

    public boolean isDebug() {
        return mIsDebug;
    }

    /**
     * The 0 default matters beyond this getter. putCommonParams and addCommonParams compare the
     * aid against String.valueOf of this value, so without an app config a present aid is
     * rewritten to "0".
     */
    @Override
    public int getAppId() {
        if (mAppConfig != null) {
            return mAppConfig.getAppId();
        }
        return 0;
    }

    /**
     * Returns "" when there is no extra config or when the "alvenix_coin_alias" key is missing.
     */
    public String getCoinAlias() {
        final JSONObject extraConfig = getExtraConfig();
        if (extraConfig != null) {
            return extraConfig.optString("alvenix_coin_alias", "");
        }
        return "";
    }

    /**
     * Returns null, not an empty map, when no app config is set.
     */
    @Override
    public Map<String, Object> getDebugSettings() {
        if (mAppConfig != null) {
            return mAppConfig.getDebugSettings();
        }
        return null;
    }

    @Override
    public String getAndroidId() {
        if (mAppConfig != null) {
            return mAppConfig.getAndroidId();
        }
        return "";
    }

    @Override
    public String getOaid() {
        if (mAppConfig != null) {
            return mAppConfig.getOaid();
        }
        return "";
    }

    @Override
    public boolean openSchema(final Context context, final String schema) {
        if (mAppConfig != null) {
            return mAppConfig.openSchema(context, schema);
        }
        return false;
    }

    @Override
    public String getAccountPlatformId() {
        if (mAppConfig != null) {
            return mAppConfig.getAccountPlatformId();
        }
        return "";
    }

    /**
     * Does nothing without an app config.
     */
    @Override
    public void goToTaskTab(Activity activity,String tab) {
        if (mAppConfig != null) {
            mAppConfig.goToTaskTab(activity,tab);
        }
    }

    public String getDeviceId() {
        if (mAppLogConfig != null) {
            return mAppLogConfig.getDeviceId();
        }
        return "";
    }

    public String getInstallId() {
        if (mAppLogConfig != null) {
            return mAppLogConfig.getInstallId();
        }
        return "";
    }

    /**
     * Gives "" without an app log config. putCommonParams uses TextUtils.isEmpty on the result,
     * which also covers a null from the delegate.
     */
    public String getSsId() {
        if (mAppLogConfig == null) {
            return "";
        }
        return mAppLogConfig.getSsId();
    }

    /**
     * param must be non-null, since the put calls below dereference it even when no app log config
     * is set. The delegate fills param first. The fixed SDK and host version entries are put
     * afterwards, so they replace any same keys the delegate wrote.
     */
    public void putCommonParams(final Map<String, String> param, final boolean needCommonParams) {
        if (mAppLogConfig != null) {
            mAppLogConfig.putCommonParams(param, needCommonParams);
        }
        param.put("alvenix_tob_version_name", "3.0.0");
        param.put("alvenix_tob_version_code", "300020");
        param.put("host_version_name", AppInfoUtils.getVersionName());
        param.put("host_version_code", String.valueOf(AppInfoUtils.getVersionCode()));
        final String ssId = getSsId();
        // The ssid entry is added only when non-empty, so an empty ssid leaves any existing
        // "alvenix_tob_ssid" value alone.
        if (!TextUtils.isEmpty(ssId)) {
            param.put("alvenix_tob_ssid", ssId);
        }
        // The aid is only corrected, never added. For example, aid "1234" with getAppId 5678
        // becomes "5678", while an absent or empty aid is left as is. Any Throwable here is
        // swallowed, leaving the map as it was after the puts above.
        try {
            final String paramAid = param.get("aid");
            final String realAid = String.valueOf(getAppId());
            if (!TextUtils.isEmpty(paramAid) && !paramAid.equals(realAid)) {
                param.put("aid", realAid);
            }
        } catch (Throwable ignored) {
        }
    }

    public void onAppLogEvent(final String tag, final JSONObject params) {
        if (mAppLogConfig != null) {
            mAppLogConfig.onAppLogEvent(tag, params);
        }
    }

    public void onALogEvent(final int priority, final String tag, final String msg,
            final Throwable t) {
        if (mAppLogConfig != null) {
            mAppLogConfig.onALogEvent(priority, tag, msg, t);
        }
    }

    public void onMonitorEvent(final TaskData result) {
        if (mAppLogConfig != null) {
            mAppLogConfig.onMonitorEvent(result);
        }
    }

    public void setAbSDKVersion(String abVersion) {
        if (mAppLogConfig == null) {
            return;
        }
        mAppLogConfig.setAbSDKVersion(abVersion);
    }

    public void setAppLogInfo(String key, String value) {
        if (mAppLogConfig != null) {
            mAppLogConfig.setAppLogInfo(key, value);
        }
    }

    public String getWeiXinKey() {
        if (mKeyConfig != null) {
            return mKeyConfig.getWeiXinKey();
        }
        return "";
    }

    /**
     * AlveNixSdk is told the new state even when no function config is set.
     */
    public void updateAlveNixStatues(final boolean state) {
        if (mFunctionConfig != null) {
            mFunctionConfig.updateAlveNixState(state);
        }
        AlveNixSdk.updateState(state);
    }

    public long getUserId() {
        // The account config comes from AlveNixToBManager, not from init, so it can be present
        // even when init got no config.
        IAccountConfig accountConfig = AlveNixToBManager.getInstance().accountConfig;
        if (accountConfig != null) {
            return accountConfig.getUserId();
        }
        return 0L;
    }

    /**
     * Reads the same account config as getUserId and gives false when it is absent.
     */
    public boolean isLogin() {
        IAccountConfig accountConfig = AlveNixToBManager.getInstance().accountConfig;
        if (accountConfig != null) {
            return accountConfig.isLogin();
        }
        return false;
    }

    public boolean isMock() {
        return mIsMock;
    }

    /**
     * Without an auth config the callback is never invoked.
     */
    @Override
    public void authWechat(final ILuckyCatToBAuthCallback callback) {
        if (mAuthConfig == null) {
            return;
        }
        mAuthConfig.authWechat(callback);
    }

    /**
     * Reports false, meaning not granted, when no permission config is set.
     */
    @Override
    public boolean hasPermission(final Context context, final String permission) {
        if (mPermissionConfig == null) {
            return false;
        }
        return mPermissionConfig.hasPermission(context, permission);
    }

    /**
     * Without a permission config the callback is never invoked, so a caller waiting on it gets no
     * answer.
     */
    @Override
    public void requestPermissions(final Activity activity, final String[] permissions, final PermissionCallback callback) {
        if (mPermissionConfig == null) {
            return;
        }
        mPermissionConfig.requestPermissions(activity, permissions, callback);
    }

    /**
     * Follows the same rule as requestPermissions: without a permission config nothing runs and
     * the callback is not called.
     */
    @Override
    public void requestAllPermissions(final TaskTab taskData, final String[] permissions,
            final PermissionCallback callback) {
        if (mPermissionConfig == null) {
            return;
        }
        mPermissionConfig.requestAllPermissions(taskData, permissions, callback);
    }

    /**
     * Result forwarding is dropped when no permission config is set.
     */
    @Override
    public void onRequestPermissionsResult(final Activity activity, final String[] permissions,
            final int[] grantResults, final boolean shouldRun) {
        if (mPermissionConfig == null) {
            return;
        }
        mPermissionConfig.onRequestPermissionsResult(activity, permissions, grantResults,
                shouldRun);
    }

    /**
     * Dropped without a permission config, like onRequestPermissionsResult.
     */
    @Override
    public void onRequestAllPermissionsResult(final TaskTab taskData,
            final String[] permissions, final int[] grantResults, final boolean shouldRun) {
        if (mPermissionConfig == null) {
            return;
        }
        mPermissionConfig.onRequestAllPermissionsResult(taskData, permissions, grantResults,
                shouldRun);
    }

    /**
     * Does nothing without a red dot config.
     */
    @Override
    public void updateRedDot(JSONObject updateData) {
        if (mRedDotConfig == null) {
            return;
        }
        mRedDotConfig.updateRedDot(updateData);
    }

    /**
     * Returns false without a share config, without touching the activity.
     */
    @Override
    public boolean share(final Activity activity, final ContentItem contentItem) {
        if (mShareConfig == null) {
            return false;
        }
        return mShareConfig.share(activity, contentItem);
    }

    /**
     * Returns "" when there is no extra config or when "red_packet_dialog_default_data" is
     * missing.
     */
    public String getDefaultRedPacketData() {
        final JSONObject extraConfig = getExtraConfig();
        if (extraConfig != null) {
            return extraConfig.optString("red_packet_dialog_default_data", "");
        }
        return "";
    }

    // True when the URL path matches one of the configured encrypt path patterns.
    private boolean shouldEncrypt(String url) {
        String path = Uri.parse(url).getPath();
        List<String> encryptPaths = PrivacyConfig.INSTANCE.getEncryptPaths();
        // A null path, a null pattern list or an invalid regex throws inside this try and yields
        // false. An invalid pattern also stops the scan, so patterns after it are never tried.
        try {
            for (String regex : encryptPaths) {
                if (Pattern.matches(regex, path)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Without an ad config nothing loads and the callback is never invoked.
     */
    @Override
    public void loadExcitingVideoAd(final Context context, final String logExtra, final JSONObject extraJson,
                                    final RewardResultCallback callback) {
        if (mADConfig != null) {
            mADConfig.loadExcitingVideoAd(context, logExtra, extraJson, callback);
        }
    }

    /**
     * Like loadExcitingVideoAd, this is a no-op with no callback when no ad config is set.
     */
    @Override
    public void startExcitingVideoAdV2(final Context context, final String logExtra, final JSONObject extraJson,
                                       final RewardResultCallback callback) {
        if (mADConfig != null) {
            mADConfig.startExcitingVideoAdV2(context, logExtra, extraJson, callback);
        }
    }

    /**
     * Null until init runs with a non-null application.
     */
    public Context getAppContext() {
        return mAppContext;
    }

    public boolean isRedPacketUseMobileLogin() {
        return mRedPacketUseMobileLogin;
    }

    public void setRedPacketUseMobileLogin(boolean redPacketUseMobileLogin) {
        mRedPacketUseMobileLogin = redPacketUseMobileLogin;
    }

    public boolean isBoe() {
        return mIsBoe;
    }

    public void setMock(boolean mock) {
        mIsMock = mock;
    }

    /**
     * The app log config may rewrite the url first, then the aid is corrected, and UrlParamsHelper
     * decorates the result last. With needCommonParams true, this is how every url from the
     * network methods is built.
     */
    public String addCommonParams(String url,
            final boolean needCommonParams) {
        if (mAppLogConfig != null) {
            url = mAppLogConfig.addCommonParams(url, needCommonParams);
        }
        try {
            // Keep the aid query parameter in line with the host app id.
            String paramAid = Uri.parse(url).getQueryParameter("aid");
            String realAid = String.valueOf(getAppId());
            if (!TextUtils.isEmpty(paramAid) && !paramAid.equals(realAid) && !TextUtils.isEmpty(url) && !TextUtils.isEmpty("aid")) {
                String regEx = "(?<=[?&])(" +
                        "aid" +
                        "=[^&]*)";
                // replaceAll rewrites each "aid" parameter in the url, and the value runs up to the
                // next '&'.
                url = url.replaceAll(regEx, "aid=" + realAid);
            }
        } catch (Throwable throwable) {
        }
        // Runs even when the aid step threw. For example, Uri.getQueryParameter throws on a
        // non-hierarchical uri, which is caught, and the url then goes on unchanged.
        return UrlParamsHelper.appendCommonParams(url);
    }
}
