/*
 * Supplies the red-packet task SDK with app settings: the app ID, the OAID and Android ID subject
 * to the privacy config, debug settings, a fixed feature-flag JSON, and a schema router. The
 * constructor registers the object as AppLog's OAID observer unless privacy settings forbid OAID
 * use, and onOaidLoaded stores the value that getOaid later returns. When the privacy config
 * denies an identifier, the value it supplies is returned instead of one read from the device.
 * openSchema dispatches by URI host to the custom function hooks and returns true for every input.
 */
package app.crypto.aes;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IOaidObserver;
import com.bytedance.pangrowth.ttnet.SecManager;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsRedPackageCustomFunc;
import com.bytedance.pangrowthsdk.luckycat.api.basic.IPrivacyConfig;
import com.bytedance.pangrowthsdk.luckycat.api.mode.DpSDKClickType;
import com.bytedance.pangrowthsdk.luckycat.impl.RedPackageConfig;
import com.bytedance.pangrowthsdk.luckycat.impl.RedPackageManager;
import com.bytedance.ug.product.alvenix.impl.config.IAlveNixToBAppConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RedPackageConfigImpl implements IOaidObserver, IAlveNixToBAppConfig {

    public final String TAG = "RedPackageConfig";

    public final RedPackageConfig redConfig;
    public final AbsRedPackageCustomFunc customFunc;
    /**
     * May be null; null is treated as permitting both OAID and Android ID use.
     */
    public final IPrivacyConfig privacyConfig;

    /**
     * Starts empty and stays empty until AppLog delivers an OAID with a non-null id.
     */
    public String oaid = "";

    public RedPackageConfigImpl(AbsRedPackageCustomFunc customFunc,
                         IPrivacyConfig iPrivacyConfig,
                         RedPackageConfig redConfig) {
        this.customFunc = customFunc;
        this.redConfig = redConfig;
        this.privacyConfig = iPrivacyConfig;
        // Registration is skipped exactly when getOaid answers from the privacy config, so the
        // oaid field is not needed in that case.
        if (privacyConfig == null || privacyConfig.isCanUseOaid()) {
            AppLog.setOaidObserver(this);
        }
    }


    @Override
    public int getAppId() {
        try {
            // Reads from the manager's global config, not from the redConfig passed to the
            // constructor.
            String appId = RedPackageManager.getRedConfig().getmAppId();
            AdLogger.debug(TAG, "getAppId(): " + appId);
            // A null or non-numeric ID, e.g. "abc", makes parseInt throw; the error is logged and
            // 0 is returned.
            return Integer.parseInt(appId);
        } catch (Exception e) {
            AdLogger.error(TAG, "getAppId() " + e.getMessage());
            return 0;
        }
    }

    @Override
    public String getOaid() {
        if (privacyConfig != null && !privacyConfig.isCanUseOaid()) {
            return privacyConfig.getOaid();
        }
        return oaid;
    }

    @Override
    public String getAndroidId() {
        if (privacyConfig != null && !privacyConfig.isCanUseAndroidId()) {
            return privacyConfig.getAndroidId();
        }
        return AndroidIdProvider.getAndroidId(AppContextProvider2.getContext());
    }

    @Override
    public String getAccountPlatformId(){
        return null;
    }

    @Override
    public Map<String, Object> getDebugSettings() {
        if (redConfig != null) {
            return redConfig.getDebugSettings();
        }
        return null;
    }

    @Override
    public void onOaidLoaded(Oaid oaid) {
        // A null id leaves the previous value, so a later empty load does not erase a known OAID.
        if (oaid.id != null) {
            this.oaid = oaid.id;
        }
    }

    @Override
    public void goToTaskTab(Activity activity, String from) {
    }

    @Override
    public JSONObject getExtraConfig() {
        // A new object is built on each call, so callers may modify it without affecting later
        // results.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("enable_fission", true);
            jsonObject.put("enable_pop_up_dialog", false);
            jsonObject.put("enable_profit_remind_dialog", false);
            jsonObject.put("auto_check_foreground", false);
            jsonObject.put("enable_pedometer", false);

            jsonObject.put("enable_webview_time_out", true);
            jsonObject.put("enable_red_dot",true);
            jsonObject.put("send_event_big_red_packet_data",false);

            jsonObject.put("enable_init_settings",false);

            jsonObject.put("show_red_packet_detail_from_task_done", true);

            jsonObject.put("show_big_red_packet", false);

            // Keyed by error code string; a failure while filling it is ignored so the rest of the
            // config is still built.
            JSONObject error_codes = new JSONObject();
            try {
                error_codes.put("10011","奖励已过期，试试先玩其他任务吧～");
                error_codes.put("11003","服务器开小差了，试试先玩其他任务吧～");
                error_codes.put("10012","您已经领取过红包了哦");
                error_codes.put("10013","您已经领取过红包了哦");
            } catch (Throwable ignored) {

            }
            jsonObject.put("had_received_red_packet_error_codes", error_codes);

            // The base URL can be overridden with the reward.base.url system property; the fixed
            // task path is appended either way.
            StringBuilder url = new StringBuilder(System.getProperty("reward.base.url", "https://reward-api.csjplatform.com") + "/alvenix/open_fission_falcon/page/task");
            // In non-SSR mode the same _csr=1 parameter that addCommonParams adds is placed here
            // as the URL's only query.
            if (!RedPackageManager.getRedConfig().isSSR()) {
                url.append("?_csr=1");
            }

            jsonObject.put("task_tab_url", url.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public boolean openSchema(Context context, String schema) {
        AdLogger.debug(TAG, "openSchema:" + schema);
        // An empty or null schema skips all routing and still returns true.
        if (!TextUtils.isEmpty(schema)) {
            try {
                // A click report is sent for every non-empty schema, before the schema is parsed.
                SecManager.report(null, null, "click");
                Uri uri = Uri.parse(schema);
                AdLogger.debug(TAG, "host :" + uri.getHost());
                // The microapp and microgame hosts go to the micro app hook; the result is true
                // even when no custom function is set.
                if (TextUtils.equals(uri.getHost(), "microapp") ||
                    TextUtils.equals(uri.getHost(), "microgame")) {
                    AdLogger.debug(TAG, "openSchema:micro:" + (customFunc != null));
                    if (customFunc != null) {
                        customFunc.clickMicroAppButton(context, schema);
                    }
                    return true;
                } else if (TextUtils.equals(uri.getHost(), "opendp")) {
                    // When the DP SDK is enabled but not yet initialized, the click is dropped
                    // after logging; a disabled SDK falls through to the dispatch below.
                    if (!AppContextProvider2.getInstance().isDpSdkInitialized() && AppContextProvider2.getInstance().isDpSdkEnabled()) {
                        AdLogger.error("alvenix", "pangrowth init dpsdk未初始化完成");
                        return true;
                    }

                    String type = uri.getQueryParameter("type");
                    AdLogger.debug(TAG, "type:" + type);
                    // from_alvenix=1 is always sent. task_key is only added when present and
                    // non-empty.
                    HashMap<String, String> extra = new HashMap<>();
                    extra.put("from_alvenix", "1");
                    String taskKey = uri.getQueryParameter("task_key");
                    if (!TextUtils.isEmpty(taskKey)) {
                        extra.put("task_key", taskKey);
                    }

                    // Types 1, 2 and 3 map through switchType to draw video, news and grid video;
                    // any other value logs an error and calls no hook.
                    DpSDKClickType dpSDKClickType = DpSDKClickType.DRAW_VIDEO;
                    int switchType = -1;
                    switch (type) {
                        case "1":
                            switchType = 0;
                            break;
                        case "2":
                            switchType = 1;
                            break;
                        case "3":
                            switchType = 2;
                            break;
                    }
                    switch (switchType) {
                        case 0:
                            dpSDKClickType = DpSDKClickType.DRAW_VIDEO;
                            if (customFunc != null) {
                                customFunc.clickDPButton(context, dpSDKClickType, extra);
                            }
                            break;
                        case 1:
                            dpSDKClickType = DpSDKClickType.NEWS;
                            if (customFunc != null) {
                                customFunc.clickDPButton(context, dpSDKClickType, extra);
                            }
                            break;
                        case 2:
                            dpSDKClickType = DpSDKClickType.GRID_VIDEO;
                            if (customFunc != null) {
                                customFunc.clickDPButton(context, dpSDKClickType, extra);
                            }
                            break;
                        default:
                            AdLogger.error(TAG, "default:" + type);
                    }
                    return true;
                } else {
                    // Every other host is logged and handed unchanged to the custom function's
                    // openSchema.
                    AdLogger.error(TAG, "custom schema--->" + schema);
                    if (customFunc != null) {
                        customFunc.openSchema(context, schema);
                    }
                    return true;
                }
            } catch (Exception e) {
                // Parsing or hook exceptions are logged, and control then reaches the final return
                // true.
                AdLogger.error(TAG, "openSchema:" + e.getMessage());
            }
        }
        return true;
    }

}
