package app.launch;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A mini-app's own config (its app.json): the sub-packages, which of them to preload on which page, and the app it
 * may open.
 */
public class AppConfig {
    public final Map<String, PreloadRule> preloadRules = new HashMap<>();
    public final List<SubPackage> subPackages = new ArrayList<>();
    public LaunchAppConfig launchAppConfig;

    public AppConfig(JSONObject json) {
        JSONObject rules = json.optJSONObject("preloadRule");
        for (java.util.Iterator<String> pages = rules == null ? null : rules.keys(); pages != null && pages.hasNext(); ) {
            String page = pages.next();
            JSONObject rule = rules.optJSONObject(page);
            JSONArray packages = rule.optJSONArray("packages");
            PreloadRule preloadRule = new PreloadRule();
            preloadRule.wifiOnly = "wifi".equals(rule.optString("network", "wifi"));
            for (int i = 0; packages != null && i < packages.length(); i++) {
                preloadRule.packages.add(packages.optString(i));
            }
            preloadRules.put(page, preloadRule);
        }
        JSONArray subs = json.optJSONArray("subPackages");
        for (int i = 0; subs != null && i < subs.length(); i++) {
            SubPackage subPackage = new SubPackage();
            subPackage.name = subs.optJSONObject(i).optString("name", null);
            subPackage.root = subs.optJSONObject(i).optString("root", null);
            subPackages.add(subPackage);
        }
        JSONObject launchApp = json.optJSONObject("launchApp");
        if (launchApp != null) {
            launchAppConfig = new LaunchAppConfig();
            launchAppConfig.appName = launchApp.optString("appName", null);
            launchAppConfig.packageName = launchApp.optString("packageName", null);
            launchAppConfig.iconUrl = launchApp.optString("iconUrl", null);
        }
    }

    public static class PreloadRule {
        public final List<String> packages = new ArrayList<>();
        public boolean wifiOnly;
    }

    public static class SubPackage {
        public String name;
        public String root;
    }

    public static class LaunchAppConfig {
        public String appName;
        public String packageName;
        public String iconUrl;
    }
}
