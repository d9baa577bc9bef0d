package app.sandbox.api;

import org.json.JSONObject;

/**
 * The settings the host fetched for the mini-app runtime, by name.
 */
public abstract class SettingService extends ContextApiBase<AppContext> {
    public SettingService(AppContext context) {
        super(context);
    }

    /** The named setting, or (for a null name) all of them; null when none were fetched. */
    public abstract JSONObject getSetting(String key, boolean sdk);
}
