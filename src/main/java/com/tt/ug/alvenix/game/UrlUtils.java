/*
 * Builds and rewrites URLs for the hosted web pages: replacing or appending query parameters,
 * matching hosts and page paths, redirecting to the test host in test mode, and adding a fixed set
 * of common parameters. appendCommonParams gathers version values, the status bar height from
 * AlveNixConfigManager and the new-user state from UserStateManager. It then encodes them through
 * buildQueryString and urlEncode as UTF-8.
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
import java.util.Set;

public final class UrlUtils {
    private static final String DEFAULT_CHARSET = "ISO-8859-1";
    private static final String KEY_VALUE_SEPARATOR = "=";
    private static final String PARAM_SEPARATOR = "&";

    /**
     * param goes into a regex and value into a replacement string, so their special characters are
     * interpreted rather than taken literally. Every match is replaced: for param page and value
     * 5, "a?page=1&x=2" becomes "a?page=5&x=2".
     */
    public static String replaceQueryParam(String url, String param, String value) {
        return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(param)
                ? url.replaceAll("(" + param + "=[^&]*)", param + "=" + value)
                : url;
    }

    /**
     * Matches the domain itself or any subdomain of it. For domain b.c, host a.b.c matches but
     * ab.c does not, because a dot must come before the suffix.
     */
    private static boolean hostMatches(String host, String domain) {
        if (TextUtils.isEmpty(host)) {
            return false;
        } else {
            return TextUtils.equals(host, domain) || host.endsWith("." + domain);
        }
    }

    /**
     * Only the path is compared, so any scheme, host or query passes as long as the path equals
     * this string exactly.
     */
    public static boolean isFissionTaskPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            return TextUtils.equals(path, "/alvenix/open_fission_falcon/page/task");
        }
    }

    /**
     * Rebuilds the URL from its scheme, authority, path and fragment, then adds the existing query
     * parameters before the new ones. getQueryParameter gives only the first value, so "a=1&a=2"
     * comes back as a=1. New keys are appended, not merged: "?a=1" plus {a:2} gives "?a=1&a=2".
     */
    public static String appendParams(String oriUrl, Map<String, String> params) {
        if (params == null) {
            return oriUrl;
        } else {
            Uri oriUri = Uri.parse(oriUrl);
            Set<String> names = oriUri.getQueryParameterNames();
            android.net.Uri.Builder builder = (new android.net.Uri.Builder()).scheme(oriUri.getScheme())
                    .encodedAuthority(oriUri.getEncodedAuthority()).path(oriUri.getPath()).fragment(oriUri.getFragment());

            for (String key : names) {
                builder.appendQueryParameter(key, oriUri.getQueryParameter(key));
            }

            for (String key : params.keySet()) {
                builder.appendQueryParameter(key, params.get(key));
            }

            return builder.build().toString();
        }
    }

    // Points the URL at the test environment host when that mode is switched on.
    public static String toBoeUrl(String originUrl) {
        // Outside test mode the input comes back unchanged, including null.
        if (!AlveNixToBConfigManager.getInstance().isBoe()) {
            return originUrl;
        }

        String boeUrl;
        try {
            if (TextUtils.isEmpty(originUrl)) {
                return null;
            } else {
                // Only the path and encoded query survive. The scheme becomes http, the whole
                // authority including any port is replaced, and the fragment is dropped.
                Uri originUri = Uri.parse(originUrl.trim());
                android.net.Uri.Builder boeUriBuilder = new android.net.Uri.Builder();
                boeUriBuilder.scheme("http");
                boeUriBuilder.encodedPath(originUri.getPath());
                boeUriBuilder.encodedAuthority("test.service.example");
                boeUriBuilder.encodedQuery(originUri.getEncodedQuery());
                boeUrl = boeUriBuilder.build().toString();
                return boeUrl;
            }
        } catch (Throwable e) {
            boeUrl = originUrl;
            return boeUrl;
        }
    }

    /**
     * Adds "?" when the URL has no query yet, otherwise "&". For example, "p" becomes
     * "p?alvenix_version_name=3.0.0&alvenix_version_code=300020&status_bar_height=H&is_new_user=0"
     * for an existing user. A null origUrl throws NullPointerException.
     */
    public static String appendCommonParams(String origUrl) {
        StringBuilder builder = new StringBuilder(origUrl);
        String resultUrl = builder.toString();
        int index = resultUrl.indexOf('?');
        if (index < 0) {
            builder.append("?");
        } else {
            builder.append("&");
        }

        // LinkedHashMap keeps insertion order, so the parameters always appear in the order they
        // are put.
        Map<String, String> commonParams = new LinkedHashMap<>();
        commonParams.put("alvenix_version_name", "3.0.0");
        commonParams.put("alvenix_version_code", "300020");
        commonParams.put("status_bar_height", String.valueOf(AlveNixConfigManager.getInstance().getStatusBarHeight()));
        if (UserStateManager.UserStateManagerHolder.getInstance().isNewUser) {
            commonParams.put("is_new_user", "1");
        } else {
            commonParams.put("is_new_user", "0");
        }

        List<Pair<String, String>> paramList = new ArrayList<>();
        for (Map.Entry<String, String> entry : commonParams.entrySet()) {
            paramList.add(new Pair<>(entry.getKey(), entry.getValue()));
        }

        builder.append(buildQueryString(paramList, "UTF-8"));
        return builder.toString();
    }

    /**
     * Joins encoded name=value pairs with "&"; a null value encodes as empty, so a pair (k, null)
     * gives "k=".
     */
    private static String buildQueryString(List<Pair<String, String>> queryParams, String encode) {
        StringBuilder builder = new StringBuilder();

        for (Pair<String, String> pair : queryParams) {
            String param = urlEncode(pair.first, encode);
            String value = pair.second != null ? urlEncode(pair.second, encode) : "";
            if (builder.length() > 0) {
                builder.append("&");
            }

            builder.append(param);
            builder.append("=");
            builder.append(value);
        }

        return builder.toString();
    }

    /**
     * A null charset falls back to ISO-8859-1, and an unsupported charset name becomes an
     * IllegalArgumentException. URLEncoder encodes spaces as "+".
     */
    private static String urlEncode(String content, String charsetName) {
        try {
            if (charsetName == null) {
                charsetName = "ISO-8859-1";
            }
            return URLEncoder.encode(content, charsetName);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
