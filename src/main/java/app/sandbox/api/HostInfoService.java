package app.sandbox.api;

/**
 * The facts of the host application (its id, name, version, channel, device id); the host registers it in BdpManager.
 */
public interface HostInfoService extends ActionCallback2 {
    HostConfig createConfig();

    HostInfo getAppInfo();

    default HostInfo getHostInfo() {
        return getAppInfo();
    }

    default HostInfo hostInfo() {
        return getAppInfo();
    }
}
