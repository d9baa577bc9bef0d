package app.sandbox.api;

import org.json.JSONObject;

import java.util.List;

/**
 * One card of a group's config.json: version, id, template path in the group, description, whether its resources
 * are fetched, the http prefixes of its resources and its extra data.
 */
public final class AppRouteInfo {
    public final String version;
    public final String appId;
    public final String path;
    public final String desc;
    public final boolean fetchRes;
    public final List<String> resHttpPrefixes;
    public final JSONObject extra;

    public AppRouteInfo(String version, String appId, String path, String desc, boolean fetchRes, List<String> resHttpPrefixes,
                        JSONObject extra) {
        this.version = version;
        this.appId = appId;
        this.path = path;
        this.desc = desc;
        this.fetchRes = fetchRes;
        this.resHttpPrefixes = resHttpPrefixes;
        this.extra = extra;
    }
}
