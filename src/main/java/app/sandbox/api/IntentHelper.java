package app.sandbox.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tt.miniapphost.entity.AppInfoEntity;

/**
 * Opens the anti-addiction rules page (the settings' rule_url) for the game and the host; null when there is none.
 */
public final class IntentHelper {
    public static Intent buildIntent(Activity activity, long appId, HostInfo hostInfo, AppInfoEntity appInfo) {
        String ruleUrl = AntiAddictionManager.getInstance().getConfigOrDefault().ruleUrl;
        if (TextUtils.isEmpty(ruleUrl)) {
            return null;
        }
        Uri.Builder uri = Uri.parse(ruleUrl).buildUpon().appendQueryParameter("app_id", String.valueOf(appId));
        if (hostInfo != null && hostInfo.getAid() != null) {
            uri.appendQueryParameter("aid", hostInfo.getAid());
        }
        if (appInfo != null) {
            uri.appendQueryParameter("mp_id", appInfo.appId);
        }
        return new Intent(Intent.ACTION_VIEW, uri.build());
    }
}
