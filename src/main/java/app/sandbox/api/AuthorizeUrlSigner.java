/*
 * Builds the authorize URL from the configured base URL and the app id. It appends the host aid
 * when one exists, then adds the session. load() then requests that URL through HttpRequests, logs
 * the response body and returns it as a String.
 */
package app.sandbox.api;

import android.text.TextUtils;

import app.log.Log2;

public class AuthorizeUrlSigner implements ImageLoader2 {
    public final String session;

    public AuthorizeUrlSigner(AuthService context, String session2) {
        this.session = session2;
    }

    @Override
    public Object load() {
        String appId2 = OpenApiUrls.getInstance().getAuthorizeUrl() + AppHolder.getInstance().getAppInfo().appId;
        String aId = "";
        if (AppHolder.getInstance().getHostInfo() != null) {
            aId = AppHolder.getInstance().getHostInfo().getAid();
        }
        // The aid parameter is added only when host info exists and its aid is non-empty;
        // otherwise the URL carries just the app id and session.
        if (!TextUtils.isEmpty(aId)) {
            Log2.info("tma_ApiAuthorizeCtrl", "aid = ", aId);
            appId2 = appId2 + "&aid=" + aId;
        }
        String appId3 = appId2 + "&session=" + this.session;
        String response = HttpRequests.getInstance().request(appId3).getBody();
        Log2.info("tma_ApiAuthorizeCtrl", response);
        return response;
    }
}
