/*
 * Rewrites and extends URL strings for the web pages. toBoeUrl moves a URL to a staging host when
 * isBoe() is true, appendCommonParams adds SDK version, host version and an optional ssid as an
 * encoded query, and replaceParam swaps one parameter's value. buildQueryString and encodeValue do
 * the encoding for appendCommonParams.
 */
package com.tt.ug.alvenix.game;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.ug.product.luckycat.impl.config.AlveNixToBConfigManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UrlParamsHelper {

    private static final String KEY_VALUE_SEPARATOR = "=";

    private static final String PARAM_SEPARATOR = "&";

    /**
     * Used only when encodeValue gets a null charset; buildQueryString's one caller always passes
     * UTF-8.
     */
    private static final String DEFAULT_CHARSET = "ISO-8859-1";

    public static String toBoeUrl(String browserUrl) {
        if (!AlveNixToBConfigManager.getInstance().isBoe()) {
            return browserUrl;
        }
        try {
            if (TextUtils.isEmpty(browserUrl)) {
                return browserUrl;
            }
            // URLs already on the test host are left as they are.
            if (browserUrl.startsWith("http://test.example")) {
                return browserUrl;
            }
            // Only the path and the encoded query are kept: the scheme becomes http and the
            // authority becomes staging.example, so any port, user info or fragment is dropped,
            // e.g. an https URL with path /p and query x=1 comes out with scheme http, host
            // staging.example, path /p and query x=1. If anything throws, browserUrl has not been
            // reassigned yet, so the input comes back unchanged.
            Uri uri = Uri.parse(browserUrl.trim());
            Uri.Builder builder = new Uri.Builder();
            builder.scheme("http");
            builder.encodedPath(uri.getPath());
            builder.encodedAuthority("staging.example");
            builder.encodedQuery(uri.getEncodedQuery());
            uri = builder.build();
            browserUrl = uri.toString();
        } catch (Throwable e) {
        }
        return browserUrl;
    }

    /**
     * paramStr must not be null. Adds '?' when there is no query yet, else '&', then the encoded
     * common params, e.g. "a" becomes "a?alvenix_tob_version_name=3.0.0&...".
     */
    public static String appendCommonParams(String paramStr) {
        StringBuilder param = new StringBuilder(paramStr);

        if(param.toString().indexOf('?') < 0) {
            param.append("?");
        } else {
            param.append("&");
        }

        // LinkedHashMap keeps insertion order, so the parameters always appear in the order they
        // are put here.
        Map<String, String> commonParams = new LinkedHashMap<>();
        commonParams.put("alvenix_tob_version_name", "3.0.0");

        commonParams.put("alvenix_tob_version_code", "300020");

        // 宿主版本
        commonParams.put("host_version_name", AppInfoUtils.getVersionName());
        commonParams.put("host_version_code", String.valueOf(AppInfoUtils.getVersionCode()));

        // A null or empty ssid leaves alvenix_tob_ssid out entirely.
        final String ssid = AlveNixToBConfigManager.getInstance().getSsId();
        // 添加 ssid
        if (!TextUtils.isEmpty(ssid)) {
            commonParams.put("alvenix_tob_ssid", ssid);
        }

        // The entries become pairs for buildQueryString, which encodes each name and each value in
        // UTF-8.
        List<Pair<String, String>> paramList = new ArrayList<>();
        for (Map.Entry<String, String> entry : commonParams.entrySet()){
            paramList.add(new Pair<>(entry.getKey(), entry.getValue()));
        }

        param.append(buildQueryString(paramList, "UTF-8"));

        return param.toString();
    }

    private static String appendDeviceId(String url) {
        Logger2.logDebug("pangrowth-alvenix", "addDidToUrl");
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Appends only in debug config and only when a device id is stored under
        // project_mode_set_did; the id is added unencoded after '&', so the URL is expected to
        // already have a query.
        if (!AlveNixToBConfigManager.getInstance().isDebug()) {
            return url;
        }
        String did = ProductSpCache.getDefault().getString("project_mode_set_did", "");
        if (TextUtils.isEmpty(did)) {
            return url;
        }
        url += "&device_id=" + did;
        return url;
    }

    /**
     * 替换url中的key为value 的参数
     */
    public static String replaceParam(String url, String key, String value) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
            // Every key=value run up to the next '&' is replaced. Quoting the key makes regex
            // characters in it match literally, and quoteReplacement keeps '$' and backslashes in
            // value literal; e.g. url a?x=1&y=2 with key x and value 9 gives a?x=9&y=2. A missing
            // key leaves the URL unchanged, and a null value is written as the text null.
            url = url.replaceAll("(" + Pattern.quote(key) + "=[^&]*)", Matcher.quoteReplacement(key + "=" + value));
        }

        return url;
    }

    /**
     * 构建query string
     *
     * @param params eg: [[id,1024],[title, app]...]
     */
    private static String buildQueryString(final List<Pair<String, String>> params, final String charsetName) {
        StringBuilder query = new StringBuilder();
        // A null value becomes an empty string; e.g. pairs (a b, 1) and (k, null) give a+b=1&k=,
        // since URLEncoder turns a space into '+'.
        for (Pair<String, String> pair : params) {
            String encodedName = encodeValue(pair.first, charsetName);
            String encodedValue = pair.second != null ? encodeValue(pair.second, charsetName) : "";
            if (query.length() > 0) {
                query.append(PARAM_SEPARATOR);
            }
            query.append(encodedName).append(KEY_VALUE_SEPARATOR).append(encodedValue);
        }
        return query.toString();
    }

    /**
     * URL转码
     */
    private static String encodeValue(final String value, final String charsetName) {
        try {
            return URLEncoder.encode(value, charsetName == null ? DEFAULT_CHARSET : charsetName);
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name is rethrown unchecked as an IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }
}
