package app.sandbox.api;

/**
 * The host application's name, as the mini-app shows it.
 */
public class HostInfo {
    public String appName;

    public String getAppName() {
        return appName;
    }
}
