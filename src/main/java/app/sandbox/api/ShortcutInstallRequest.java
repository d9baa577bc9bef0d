package app.sandbox.api;

/**
 * A request for the mini-app's desktop app (an APK): the app id and the tracking id it is reported with, then what
 * the open platform answers about the app (its package, version and download URL).
 */
public class ShortcutInstallRequest {
    public final String appId;
    public final int trackingId;
    public String packageName;
    public int targetVersion;
    public String versionName;
    public int versionCode;
    public String downloadUrl;

    public ShortcutInstallRequest(String appId, int trackingId) {
        this.appId = appId;
        this.trackingId = trackingId;
    }

    /** The desktop-app query of this app on the open platform at base. */
    public String buildUrl(String base) {
        return base == null || appId == null ? null : base + "/api/apps/desktop_app/get_desktop_app?app_id=" + appId;
    }

    public void copyFrom(ShortcutInstallRequest other) {
        packageName = other.packageName;
        targetVersion = other.targetVersion;
        versionName = other.versionName;
        versionCode = other.versionCode;
        downloadUrl = other.downloadUrl;
    }
}
