/*
 * Reads, writes and blanks cookies on the fixed DOMAIN through the WebView CookieManager. Each
 * method returns early, or returns "" in getCookie2, until AlveNixToBManager has a context.
 * setToken writes TOKEN_COOKIE_NAME=token. clearCookie overwrites every pair whose text contains
 * the name with an empty value. Both write methods persist at once, with flush on API 21 and later
 * or CookieSyncManager.sync below that.
 */
package com.tt.ug.alvenix.game;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

/**
 * Manages lucky cat cookies
 */
public final class AlveNixCookieManager {

    public static String TAG = "AlveNixToBCookieManager";
    public static String DOMAIN = ".token-host.example";
    public static String TOKEN_COOKIE_NAME = "alvenix_token";

    private AlveNixCookieManager() {

    }

    private static AlveNixCookieManager getInstance() {
        return AlveNixCookieManager.INSTANCE;
    }

    private static AlveNixCookieManager INSTANCE = new AlveNixCookieManager();

    /**
     * Returns "" for an empty url or before AlveNixToBManager has a context; otherwise the
     * CookieManager result is passed through, which can be null when no cookie exists.
     */
    private static String getCookie2(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (AlveNixToBManager.getInstance().context == null) {
            return "";
        }

        CookieManager cookieManager = CookieManager.getInstance();
        return cookieManager.getCookie(url);
    }

    private static void clearCookie(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }

        if (AlveNixToBManager.getInstance().context == null) {
            return;
        }

        //noinspection deprecation
        CookieManager cookieManager = CookieManager.getInstance();
        // The cookie string is read for DOMAIN, not for a page URL, and comes back in header form
        // such as "a=1; alvenix_token=abc".
        String cookie = cookieManager.getCookie(DOMAIN);
        if (TextUtils.isEmpty(cookie)) {
            return;
        }
        String[] cookieStringArray = cookie.split(";");
        // Splitting a string made only of separators, such as ";", drops the trailing empty pieces
        // and yields an empty array.
        if (null == cookieStringArray || cookieStringArray.length == 0) {
            return;
        }

        for (String cookieSplit : cookieStringArray) {
            Logger2.logDebug(TAG, "cookie : " + cookieSplit);
            if (!TextUtils.isEmpty(cookieSplit)) {
                Logger2.logDebug(TAG, "contains : " + cookieSplit.contains(name));
                // Matching uses contains on the whole "name=value" piece, so a value or a longer
                // cookie name that includes the name also matches. For example, "a=1;
                // alvenix_token=abc" with name "alvenix_token" matches only the second piece, "
                // alvenix_token=abc", which still matches despite its leading space.
                if (cookieSplit.contains(name)) {
                    // Clearing writes an empty value on DOMAIN, e.g. "alvenix_token=", so the
                    // cookie stays but holds nothing.
                    String cookieValue = name + "=";
                    cookieManager.setCookie(DOMAIN, cookieValue);
                }
            }
        }
        // Without this step the change may stay in memory only; API 21+ flushes to storage, while
        // older versions sync through CookieSyncManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //5.0+
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
        Logger2.logDebug(TAG, "clear cookie");
    }

    private static void setToken(String token) {
        if (AlveNixToBManager.getInstance().context == null) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        // For token "abc" this sets "alvenix_token=abc" on DOMAIN.
        String cookieValue = TOKEN_COOKIE_NAME + "=" + token;
        cookieManager.setCookie(DOMAIN, cookieValue);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //5.0+
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
        Logger2.logDebug(TAG, "set cookies");
    }

}
