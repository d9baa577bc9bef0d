package app.sandbox.api;

/**
 * The host application's facts as HostInfoService gives them.
 */
public final class AppInfo extends HostInfo {
    public String deviceId;
    public String appId;
    public String channel;
    public String extra;
    public String versionCode;
    public String versionName;
    public String updateVersionCode;
    public String locale;
    public String timezone;
    public String packageName;
    /** The host's kind, which a card's route carries. */
    public String appType;
    public String hostAbi;
    /** "local_test" makes the logger print as in debug. */
    public String env;

    public String getAppId() {
        return appId;
    }
}
