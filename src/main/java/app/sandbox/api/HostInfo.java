package app.sandbox.api;

/**
 * The host application's name, as the mini-app shows it.
 */
public class HostInfo {
    public String appName;
    /** The host's id at the open platform. */
    public String aid;
    /** The host's icon, which the mini-app's desktop shortcut shows. */
    public String iconUrl;

    public String getAid() {
        return aid;
    }

    public String getAppName() {
        return appName;
    }
}
