package app.sandbox.api;

import org.json.JSONObject;

/** One download of a desktop app: its guid, app and package name, URL and version, from the task's JSON. */
public final class DownloadTask {
    public String guid;
    public String appName;
    public String packageName;
    public String downloadUrl;
    public int targetVersion;
    public JSONObject extra;

    public static DownloadTask of(JSONObject json) {
        DownloadTask task = new DownloadTask();
        task.guid = json.optString("guid");
        task.appName = json.optString("app_name");
        task.packageName = json.optString("pkg_name");
        task.downloadUrl = json.optString("download_url");
        task.targetVersion = json.optInt("target_version");
        task.extra = json.optJSONObject("extra");
        return task;
    }
}
