/*
 * Adapts the SDK's network interface onto the app's request layer. executeGet and executePost copy
 * the caller's headers and add environment headers when the red-package config is in PPE mode.
 * They then run the request through RequestHelper and turn the PendingRequest into a NetResponse.
 * Every request that gets past request building is reported, successful or not, to MonitorHelper
 * and to PangrowthLogImpl with its method, code, message, path, URL, log id and elapsed time. The
 * remaining methods return fixed hosts, prefixes or the URL unchanged, logging as they go.
 */
package app.crypto.aes;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;

import app.reward.model.NetResponse;

import com.bytedance.pangrowthsdk.luckycat.api.MonitorHelper;
import com.bytedance.pangrowthsdk.luckycat.impl.RedPackageManager;
import com.bytedance.ug.product.alvenix.impl.config.IAlveNixToBNetworkConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class AlveNixNetworkConfig implements IAlveNixToBNetworkConfig {

    @Override
    public int checkResponseException(Throwable exception) {
        // Logs the throwable's message, or "null" when none is given, and returns 0 for every
        // throwable.
        AdLogger.error("IAlveNix", "checkResponseException:" + (exception == null ? "null" : exception.getMessage()));
        return 0;
    }

    @Override
    public NetResponse executeGet(String url, Map<String, String> headers, boolean doNotTrack) {
        AdLogger.info("IAlveNix", "get url:" + url);
        // Stays NetResponse.EMPTY when RequestHelper returns null or something throws before a
        // response is built.
        NetResponse netResponse = NetResponse.EMPTY;
        long startTime = SystemClock.elapsedRealtime();

        try {
            // Works on a copy so the environment headers added below never land in the caller's
            // map.
            Map<String, String> headersMap = new HashMap<>();
            if (headers != null && !headers.isEmpty()) {
                for (String key : headers.keySet()) {
                    headersMap.put(key, headers.get(key));
                }
            }

            // Only added when PPE is on and the header text is non-empty; a caller header with the
            // same name is overwritten.
            if (RedPackageManager.getRedConfig().isPPE() && RedPackageManager.getRedConfig().getPpeHeader() != null
                    && !RedPackageManager.getRedConfig().getPpeHeader().isEmpty()) {
                String ppheader = RedPackageManager.getRedConfig().getPpeHeader();
                headersMap.put("x-tt-env", ppheader);
                headersMap.put("x-use-ppe", "1");
            }

            PendingRequest<String> response = RequestHelper.buildGetRequest(url, headersMap, doNotTrack);
            if (response != null) {
                // A null body becomes "", so callers always get a non-null body string from a real
                // response.
                netResponse = new NetResponse(response.successful, response.code, response.message, response.body != null ? response.body : "");
            }

            // 埋点: 成功和失败都需要埋点
            Map<String, String> state = new HashMap<>();
            state.put("method", "get");
            state.put("code_str", String.valueOf(netResponse.getCode()));
            state.put("msg", (netResponse.getMsg() != null) ? netResponse.getMsg() : "");
            Uri uri = Uri.parse(url);
            state.put("path", (uri.getPath() != null) ? uri.getPath() : "");
            state.put("url", url);
            // With no response, the log id falls back to "".
            state.put("log_id", response != null ? response.getHeader("X-Tt-Logid") : "");
            Map<String, Double> value = new HashMap<>();
            // Measured with elapsedRealtime, so it covers request, response wrapping and the
            // monitoring set-up; e.g. start 1000 and now 1350 gives 350 ms.
            long duration = SystemClock.elapsedRealtime() - startTime;
            // Adding 0d widens the long to a double for the Double-valued map.
            value.put("duration", duration + 0d);
            value.put("code", netResponse.getCode() + 0d);
            MonitorHelper.instance.monitorEvent("pangrowth_alvenix_network_response", state, value);

            // 打入日志系统V3
            JSONObject jsonObject = new JSONObject(state);
            jsonObject.put("duration", duration);
            jsonObject.put("code", netResponse.getCode());
            PangrowthLogImpl.INSTANCE.onEventV3("pangrowth_alvenix_network_response", jsonObject);
        } catch (Exception e) {
            AdLogger.error("IAlveNix", "exception executeGet():" + e.getMessage());
            e.printStackTrace();
        }
        return netResponse;
    }

    @Override
    public NetResponse executePost(String url, JSONObject body, Map<String, String> headers, boolean doNotTrack) {
        AdLogger.info("IAlveNix", "post url:" + url);
        long startTime = SystemClock.elapsedRealtime();
        Map<String, Object> params = new HashMap<>();
        // Only top-level keys are copied; nested values stay as the JSON objects or arrays
        // returned by opt. A null or empty body gives an empty map. This runs outside the try,
        // unlike the header handling.
        if (body != null && body.length() != 0) {
            Iterator<String> iter = body.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                params.put(key, body.opt(key));
            }
        }
        NetResponse netResponse = NetResponse.EMPTY;
        try {
            Map<String, String> headersMap = new HashMap<>();
            if (headers != null && !headers.isEmpty()) {
                for (String key : headers.keySet()) {
                    headersMap.put(key, headers.get(key));
                }
            }
            if (RedPackageManager.getRedConfig().isPPE() && RedPackageManager.getRedConfig().getPpeHeader() != null
                    && !RedPackageManager.getRedConfig().getPpeHeader().isEmpty()) {
                String ppheader = RedPackageManager.getRedConfig().getPpeHeader();
                headersMap.put("x-tt-env", ppheader);
                headersMap.put("x-use-ppe", "1");
            }
            PendingRequest<String> response = RequestHelper.buildPostRequest(url, params, headersMap, doNotTrack);
            // Same wrapping as the GET path; both paths record identical fields apart from
            // "method".
            if (response != null) {
                netResponse = new NetResponse(response.successful, response.code, response.message, response.body != null ? response.body : "");
            }

            // 埋点: 成功和失败都需要埋点
            Map<String, String> state = new HashMap<>();
            state.put("method", "post");
            state.put("code_str", String.valueOf(netResponse.getCode()));
            state.put("msg", (netResponse.getMsg() != null) ? netResponse.getMsg() : "");
            Uri uri = Uri.parse(url);
            state.put("path", (uri.getPath() != null) ? uri.getPath() : "");
            state.put("url", url);
            state.put("log_id", response != null ? response.getHeader("X-Tt-Logid") : "");
            Map<String, Double> value = new HashMap<>();
            long duration = SystemClock.elapsedRealtime() - startTime;
            value.put("duration", duration + 0d);
            value.put("code", netResponse.getCode() + 0d);
            MonitorHelper.instance.monitorEvent("pangrowth_alvenix_network_response", state, value);

            // 打入日志系统V3
            JSONObject jsonObject = new JSONObject(state);
            jsonObject.put("duration", duration);
            jsonObject.put("code", netResponse.getCode());
            PangrowthLogImpl.INSTANCE.onEventV3("pangrowth_alvenix_network_response", jsonObject);
        } catch (Exception e) {
            AdLogger.error("IAlveNix", "exception request executePost():" + e.getMessage());
            e.printStackTrace();
        }
        return netResponse;
    }

    /**
     * No filtering happens: the URL is logged and returned unchanged.
     */
    @Override
    public String filterUrlOnUIThread(Context context, String url) {
        AdLogger.info("IAlveNix", "filter:" + url);
        return url;
    }

    @Override
    public String getAccountHost() {
        // Always returns null.
        AdLogger.error("IAlveNix", "getAccountHost() null");
        return null;
    }

    @Override
    public String getHost() {
        AdLogger.error("IAlveNix", "getHost()");
        // The setting "reward.base.url" points the SDK at another reward server, e.g. one on this machine.
        return System.getProperty("reward.base.url", "https://reward-api.csjplatform.com");
    }

    @Override
    public String getPageUrlPrefix() {
        // Fixed relative prefix, returned without a leading or trailing slash.
        return "alvenix/open_fission_falcon";
    }

    @Override
    public String getUrlPrefix() {
        return "alvenix/open";
    }
}
