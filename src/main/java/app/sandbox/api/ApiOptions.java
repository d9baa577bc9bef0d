package app.sandbox.api;

/**
 * The host's version and name as the APIs report them.
 */
public final class ApiOptions {
    private final String hostVersion;
    private final String hostName;

    public ApiOptions(String hostVersion, String hostName) {
        this.hostVersion = hostVersion;
        this.hostName = hostName;
    }

    public String getHostVersion() {
        return hostVersion;
    }

    public String getHostName() {
        return hostName;
    }
}
