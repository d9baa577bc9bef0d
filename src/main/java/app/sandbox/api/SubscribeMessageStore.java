/*
 * Persists subscription-message settings for one app in a SharedPreferences file named after the
 * app id. It stores a main switch, per-template switches and titles, serialized templates, a total
 * limit, a set of templates not to ask about again, a last-update timestamp and authorization
 * configs. Every method goes through getPreferences, which fills in the app id lazily from the
 * launch info. Writes use apply, so they are asynchronous, and each edit commits separately.
 */
package app.sandbox.api;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import app.launch.core.AppLaunch;
import app.launch.core.storage.PreferencesHelper;
import app.launch.host.HostApp;
import app.launch.host.json.JsonParser;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONObject;

public class SubscribeMessageStore {
    /**
     * Stays empty until the first getPreferences call; once filled it is not refreshed, so later
     * calls keep using that app's file.
     */
    public String appId;

    public final SharedPreferences getPreferences() {
        // The id is looked up again only while empty, so an empty id from launch info causes a
        // lookup on each call.
        if (TextUtils.isEmpty(appId)) {
            appId = AppLaunch.getInstance().getAppInfo().appId;
        }
        return PreferencesHelper.getSharedPreferences(
                HostApp.getInstance().getAppContext(),
                "Subscribe_Message_" + appId
        );
    }

    public void setUser(String userToken) {
        // The user token lives under a single key and reads back as an empty string when unset.
        getPreferences().edit().putString("user", userToken).apply();
    }

    public String getUser() {
        return getPreferences().getString("user", "");
    }

    public void saveTemplateConfig(String templateId, boolean isOpen, String title) {
        SharedPreferences preferences = getPreferences();
        // Saving any template turns the main switch on if it was never set, but leaves an explicit
        // off value alone.
        boolean hasMainSwitch = preferences.contains("switch_main");
        if (!hasMainSwitch) {
            preferences.edit().putBoolean("switch_main", true).apply();
        }
        preferences.edit().putBoolean("switch_" + templateId, isOpen).apply();
        // A null or empty title keeps any stored title instead of clearing it.
        if (!TextUtils.isEmpty(title)) {
            preferences.edit().putString("title_" + templateId, title).apply();
        }
        Set<String> noAskSet = preferences.getStringSet("no_ask_templates", null);
        if (noAskSet == null) {
            noAskSet = new LinkedHashSet<>();
        } else {
            // The stored set must not be modified in place, or the change is not persisted
            noAskSet = new LinkedHashSet<>(noAskSet);
        }
        // Every saved template joins the no-ask set, and repeats collapse because it is a set.
        noAskSet.add(templateId);
        preferences.edit().putStringSet("no_ask_templates", noAskSet).apply();
    }

    public boolean hasMainSwitch() {
        return getPreferences().contains("switch_main");
    }

    public boolean isMainSwitchOn() {
        // An unset main switch reads as on; isTemplateSwitchOn also defaults to on.
        return getPreferences().getBoolean("switch_main", true);
    }

    public void setMainSwitch(boolean open) {
        getPreferences().edit().putBoolean("switch_main", open).apply();
    }

    public void setTemplateSwitch(String templateId, boolean isOpen) {
        getPreferences().edit().putBoolean("switch_" + templateId, isOpen).apply();
    }

    public boolean isTemplateSwitchOn(String templateId) {
        return getPreferences().getBoolean("switch_" + templateId, true);
    }

    public String getTitle(String templateId) {
        return getPreferences().getString("title_" + templateId, "");
    }

    public void setTitle(String templateId, String title) {
        getPreferences().edit().putString("title_" + templateId, title).apply();
    }

    /**
     * Templates and the total limit share this prefix, so the limit is stored under
     * template_total_limit.
     */
    public final String templateKey(String templateId) {
        return "template_" + templateId;
    }

    public void saveTemplate(SubscribeTemplate template) {
        if (template == null) {
            return;
        }
        String key = templateKey(template.getId());
        // Stored as the template's toString output, which getTemplate parses back as JSON.
        getPreferences().edit().putString(key, template.toString()).apply();
    }

    public SubscribeTemplate getTemplate(String templateId) {
        String key = templateKey(templateId);
        String json = getPreferences().getString(key, "");
        // A missing entry yields null rather than an empty template.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        JsonParser parser = new JsonParser(json);
        JSONObject jsonObject = parser.parse();
        return new SubscribeTemplate(templateId, jsonObject);
    }

    public void saveTotalLimit(TotalLimit totalLimit) {
        if (totalLimit == null) {
            return;
        }
        String key = templateKey("total_limit");
        getPreferences().edit().putString(key, totalLimit.toString()).apply();
    }

    public TotalLimit getTotalLimit() {
        String key = templateKey("total_limit");
        String json = getPreferences().getString(key, "");
        // Both an absent value and a literal {} mean no limit and return null.
        if (TextUtils.isEmpty(json) || TextUtils.equals("{}", json)) {
            return null;
        }
        JsonParser parser = new JsonParser(json);
        JSONObject jsonObject = parser.parse();
        return new TotalLimit(jsonObject);
    }

    public void addNoAskTemplates(Set<String> templates) {
        SharedPreferences preferences = getPreferences();
        Set<String> noAskSet = preferences.getStringSet("no_ask_templates", null);
        // With nothing stored, the caller's set is written as given. Otherwise the stored set is
        // copied and merged, so the stored instance is not modified.
        if (noAskSet != null) {
            noAskSet = new LinkedHashSet<>(noAskSet);
            noAskSet.addAll(templates);
            templates = noAskSet;
        }
        preferences.edit().putStringSet("no_ask_templates", templates).apply();
    }

    public Set<String> getNoAskTemplates() {
        // The returned set may be the instance held by SharedPreferences and should not be
        // modified.
        return getPreferences().getStringSet("no_ask_templates", new LinkedHashSet<>());
    }

    @WorkerThread
    public void clear() {
        SharedPreferences preferences = getPreferences();
        // Only the switches of templates in the no-ask set are removed. Titles, templates, the
        // limit, the user, the timestamp and the auth configs remain.
        for (String templateId : getNoAskTemplates()) {
            preferences.edit().remove("switch_" + templateId).apply();
        }
        preferences.edit().remove("no_ask_templates").apply();
        preferences.edit().remove("switch_main").apply();
    }

    /**
     * Records wall-clock milliseconds; getLastUpdateTime returns 0 when never marked.
     */
    public void markUpdated() {
        getPreferences().edit().putLong(
                "subscription_last_update_time",
                System.currentTimeMillis()).apply();
    }

    public long getLastUpdateTime() {
        return getPreferences().getLong("subscription_last_update_time", 0);
    }

    private static final String AUTH_PREF_PERSISTENT = "auth_config_persistent";
    private static final String AUTH_PREF_ONCE = "auth_config_once";
    private static final String AUTH_PREF_GAME_UPDATE = "auth_config_game_update";

    /**
     * Scene 2 selects the game-update slot whatever remind is. Otherwise remind 2 selects the
     * persistent slot and any other value the once slot. Example: scene 1 with remind 2 gives
     * auth_config_persistent.
     */
    public void saveAuthConfig(int scene, int remind, AuthConfig config) {
        String pref;
        if (scene == 2) {
            pref = AUTH_PREF_GAME_UPDATE;
        } else {
            if (remind == 2) {
                pref = AUTH_PREF_PERSISTENT;
            } else {
                pref = AUTH_PREF_ONCE;
            }
        }
        getPreferences().edit().putString(pref, config.toJson().toString()).apply();
    }

    /**
     * Uses the same slot choice as saveAuthConfig. When nothing is stored, an empty string is
     * handed to the parser.
     */
    public AuthConfig getAuthConfig(int scene, int remind) {
        String pref;
        if (scene == 2) {
            pref = AUTH_PREF_GAME_UPDATE;
        } else {
            if (remind == 2) {
                pref = AUTH_PREF_PERSISTENT;
            } else {
                pref = AUTH_PREF_ONCE;
            }
        }
        String json = getPreferences().getString(pref, "");
        JsonParser parser = new JsonParser(json);
        JSONObject jsonObject = parser.parse();
        return new AuthConfig(jsonObject);
    }
}
