package app.sandbox.api;

import org.json.JSONArray;

/**
 * The running mini-game's more-games config: the banner image the host's settings give (none here) and the games
 * its banners list.
 */
public final class AppConfigManager2 {
    private static final AppConfigManager2 INSTANCE = new AppConfigManager2();
    private final MoreGameConfig moreGameConfig = new MoreGameConfig();

    public static AppConfigManager2 getInstance() {
        return INSTANCE;
    }

    public MoreGameConfig getMoreGameConfig() {
        return moreGameConfig;
    }

    public void updateConfig(JSONArray gameIds) {
        moreGameConfig.gameIds = gameIds;
    }

    public static final class MoreGameConfig {
        public volatile String bannerImageUrl;
        public volatile JSONArray gameIds;
    }
}
