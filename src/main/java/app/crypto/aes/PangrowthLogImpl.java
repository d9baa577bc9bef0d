/*
 * Bridges the SDK's logging and app-config callbacks onto AppLog. Events go to AppLog.onEventV3
 * after an optional ILogService adds its shared parameters. URL or map parameter requests get
 * AppLog's network parameters, plus _csr=1 when the red-packet config is not in SSR mode. Device,
 * install and session identifiers come straight from AppLog. The ILogService is set later through
 * setLogService, and each use checks it for null, so calls made before it is set still reach
 * AppLog without the extra parameters.
 */
package app.crypto.aes;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.Level;
import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthLog;
import com.bytedance.pangrowthsdk.luckycat.api.MonitorHelper;
import com.bytedance.pangrowthsdk.luckycat.api.basic.log.ILogService;
import com.bytedance.pangrowthsdk.luckycat.impl.RedPackageManager;
import com.bytedance.ug.product.alvenix.impl.config.IAlveNixToBAppLogConfig;
import com.tt.ug.alvenix.game.UrlUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.reward.model.TaskData;

public class PangrowthLogImpl implements IPangrowthLog, IAlveNixToBAppLogConfig {

    public ILogService logService;

    /**
     * Shared instance; its logService stays null until setLogService is called.
     */
    public static PangrowthLogImpl INSTANCE = new PangrowthLogImpl();

    @Override
    public void onEventV3(String event, JSONObject params) {
        logEvent(event, params);
    }

    public final void logEvent(String event, JSONObject params) {
        // A null params object is replaced, so the common-parameter step and AppLog always receive
        // a JSON object to fill.
        if (params == null) {
            params = new JSONObject();
        }

        if (logService != null) {
            logService.addApplogCommonParams(params);
        }

        AppLog.onEventV3(event, params);
    }

    @Override
    public void onAppLogEvent(String tag, JSONObject params) {
        logEvent(tag, params);
    }

    @Override
    public void onMonitorEvent(TaskData data) {
        MonitorHelper.instance.monitorEvent(data);
    }

    @Override
    public void onALogEvent(int level, String tag, String message, Throwable throwable) {
        if (logService != null) {
            this.logService.onALogEvent(level, tag, message, throwable);
        }
    }

    @Override
    public String addCommonParams(String url, boolean isApi) {
        // AppLog's parameters are added first; the map built below is then appended on top of that
        // URL.
        String addNetCommonParamsUrl = AppLog.addNetCommonParams(AppContextProvider2.getContext(), url, isApi, Level.L1);
        Map<String, String> map = new HashMap<>();
        if (logService != null) {
            logService.addUrlCommonParams(map);
        }
        if (!RedPackageManager.getRedConfig().isSSR()) {
            map.put("_csr", "1");
        }
        return UrlUtils.appendParams(addNetCommonParamsUrl, map);
    }

    @Override
    public void putCommonParams(Map<String, String> params, boolean isApi) {
        // The flag goes into the caller's map before AppLog adds its own entries, so the map
        // passed in must be mutable.
        if (!RedPackageManager.getRedConfig().isSSR()) {
            params.put("_csr", "1");
        }
        AppLog.putCommonParams(AppContextProvider2.getContext(), params, isApi, Level.L1);
    }

    @Override
    public String getDeviceId() {
        return AppLog.getDid();
    }

    @Override
    public String getSsId() {
        return AppLog.getSsid();
    }

    @Override
    public void setAppLogInfo(String userUniqueId, String extraInfo) {
        AppLog.setUserUniqueID(userUniqueId);
    }

    @Override
    public String getInstallId() {
        return AppLog.getIid();
    }

    @Override
    public void setAbSDKVersion(String version) {
        AppLog.setExternalAbVersion(version);
    }

    public void setLogService(ILogService logService) {
        this.logService = logService;
    }

}
