package app.sandbox.api;

import java.util.Map;

/**
 * A card group's config.json: its version and its cards by card id.
 */
public final class GroupConfig {
    public final String version;
    private final Map<String, AppRouteInfo> params;

    public GroupConfig(String version, Map<String, AppRouteInfo> params) {
        this.version = version;
        this.params = params;
    }

    public Map<String, AppRouteInfo> getParams() {
        return params;
    }

    @Override
    public String toString() {
        return "{version: " + version + ", cards: " + params.keySet() + "}";
    }
}
