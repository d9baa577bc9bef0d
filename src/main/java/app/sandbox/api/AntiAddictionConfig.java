package app.sandbox.api;

import org.json.JSONObject;

/**
 * The anti-addiction settings (section bdp_anti_addiction): how often the play time is polled, the game's id at the
 * platform and the page with the rules.
 */
public final class AntiAddictionConfig {
    public final long periodMs;
    public final long appId;
    public final String ruleUrl;

    public AntiAddictionConfig(JSONObject config) {
        JSONObject json = config == null ? new JSONObject() : config;
        periodMs = json.optLong("polling_period", 0L) * 1000L;
        appId = json.optLong("app_id", 0L);
        ruleUrl = json.optString("rule_url", "");
    }
}
