/*
 * Helpers that classify URL strings and load URLs into a WebView. The scheme checks accept
 * sslocal, intent, and two schemes built by appending the app id from AlveNixConfigManager to
 * fixed prefixes; isPolarisUrl also needs the host polaris. The load helpers add Constants.REFERER
 * as a Referer header for http and https URLs and hand everything to WebViewLoader.load.
 */
package com.tt.ug.alvenix.game;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class UrlUtils2 {

    /**
     * Only the exact string "1" counts; "true", " 1" and null all give false.
     */
    public static boolean isTrueString(String value) {
        return !TextUtils.isEmpty(value) && "1".equals(value);
    }

    public static boolean isPolarisUrl(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return false;
            }

            boolean isByteSchema = false;
            Uri uri = Uri.parse(url);

            String scheme = uri.getScheme();
            isByteSchema = !TextUtils.isEmpty(scheme)
                    && ("sslocal".equals(scheme)
                    || scheme.equals("snssdk" + AlveNixConfigManager.getInstance().getAppId())
                    || scheme.equals("polaris" + AlveNixConfigManager.getInstance().getAppId())
                    || "intent".equals(scheme));

            String host = uri.getHost();
            return isByteSchema && "polaris".equals(host);
        } catch (Throwable ignore) {
        }
        return false;
    }

    /**
     * Same scheme set as isPolarisUrl without the host check; null or empty gives false.
     */
    private static boolean isKnownScheme(String targetScheme) {
        if (TextUtils.isEmpty(targetScheme)) {
            return false;
        }

        if ("sslocal".equals(targetScheme)) {
            return true;
        }

        if (targetScheme.equals("snssdk" + AlveNixConfigManager.getInstance().getAppId())) {
            return true;
        }

        if (targetScheme.equals("polaris" + AlveNixConfigManager.getInstance().getAppId())) {
            return true;
        }

        if ("intent".equals(targetScheme)) {
            return true;
        }

        return false;
    }

    /**
     * A null uri gives null. getQueryParameter already decodes once, so the value is decoded a
     * second time: "%2520" ends as a space. If url is absent, decoding null throws and the whole
     * uri string is returned instead.
     */
    public static String decodeUrlParam(Uri uri) {
        if (uri == null) {
            return null;
        }
        String decodeURL;
        try {
            decodeURL = URLDecoder.decode(uri.getQueryParameter("url"));
        } catch (Exception exception) {
            exception.printStackTrace();
            decodeURL = uri.toString();
        }
        return decodeURL;
    }

    public static boolean isIntentUrl(String url) {
        boolean isIntent = false;
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Uri uri = Uri.parse(url);
        if ("intent".equals(uri.getScheme()) && !TextUtils.isEmpty(uri.getHost())) {
            isIntent = true;
        } else {
            isIntent = false;
        }
        return isIntent;
    }

    private static void loadUrl(String url, WebView webView) {
        if (webView != null && !TextUtils.isEmpty(url)) {
            String referer = null;

            boolean isHttpUrl = isHttpUrl(url);
            // TextUtils.isEmpty(null) is always true, so every http or https URL gets
            // Constants.REFERER and other schemes get no header.
            if (isHttpUrl && TextUtils.isEmpty(null)) {
                referer = Constants.REFERER;
            }
            String targetReferer = isHttpUrl ? referer : null;
            HashMap<String, String> headers = new HashMap();
            if (!TextUtils.isEmpty(targetReferer)) {
                headers.put("Referer", targetReferer);
            }

            if (TextUtils.isEmpty(url)) {
                return;
            }

            // An empty header map is passed on as null, so the loader calls the plain loadUrl.
            if (!headers.isEmpty()) {
                WebViewLoader.load(webView, url, headers);
            } else {
                WebViewLoader.load(webView, url, null);
            }
        }
    }

    public static boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("http://") || url.startsWith("https://");
    }


    private static void loadWithReferer(String url, WebView webView, String referer, boolean noHistory) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }

        boolean isHttpUrl = isHttpUrl(url);
        // For http and https URLs the Referer is Constants.REFERER whatever the caller passes;
        // other URLs get no header.
        if (isHttpUrl && TextUtils.isEmpty(null)) {
            referer = Constants.REFERER;
        }

        String targetReferer = isHttpUrl ? referer : null;

        HashMap<String, String> headers = new HashMap<String, String>();
        if (!TextUtils.isEmpty(targetReferer)) {
            headers.put("Referer", targetReferer);
        }

        loadWithHeaders(url, webView, headers);
    }

    /**
     * headers must not be null; an empty map loads without extra headers.
     */
    private static void loadWithHeaders(String url, WebView webView, HashMap<String, String> headers) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }

        if (!headers.isEmpty()) {
            WebViewLoader.load(webView, url, headers);
        } else {
            WebViewLoader.load(webView, url, null);
        }
    }


    /**
     * Appends two space-separated Name/value tokens, the version name from AlveNixConfigManager
     * and a fixed version code, to the current user agent, starting from "" if it has none.
     */
    private static void appendAppUserAgent(WebView webView) {
        if (webView == null) {
            return;
        }

        String userAgent = webView.getSettings().getUserAgentString();
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = "";
        }

        userAgent += " AlveNixVersionName/" + AlveNixConfigManager.getInstance().getVersionName();
        AlveNixConfigManager.getInstance();
        userAgent += " AlveNixVersionCode/30020";
        webView.getSettings().setUserAgentString(userAgent);
    }


    public static String replaceUrlParams(String url, String targetUrl) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Set<String> paramSet = uri.getQueryParameterNames();
        Uri.Builder builder = uri.buildUpon().clearQuery();
        Iterator<String> iterator = paramSet.iterator();

        while (iterator.hasNext()) {
            String key = iterator.next();
            if (!key.equals("url") && !key.equals("fallback")) {
                builder.appendQueryParameter(key, uri.getQueryParameter(key));
            } else if (!TextUtils.isEmpty(targetUrl)) {
                builder.appendQueryParameter(key, URLEncoder.encode(targetUrl));
            }
        }

        return builder.build().toString();
    }

}
