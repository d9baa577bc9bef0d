/*
 * Supplies host information by building an AppInfo from the AppInfoManager singleton: the device
 * id comes from the manager and the other filled fields come from its current source. createConfig
 * returns a new default HostConfig on every call.
 */
package app.sandbox.api;

import app.sandbox.api.host.AppInfoManager;
import app.sandbox.api.host.AppInfoSource;

public class AppInfoProvider
implements HostInfoService {
    @Override
    public HostConfig createConfig() {
        return new HostConfig();
    }

    @Override
    public HostInfo getAppInfo() {
        AppInfoSource appInfoSource = AppInfoManager.getInstance().getSource();
        AppInfo appInfo = new AppInfo();
        appInfo.deviceId = AppInfoManager.getInstance().getDeviceId();
        appInfo.appId = appInfoSource.getAppId();
        appInfo.appName = appInfoSource.getAppName();
        appInfo.channel = appInfoSource.getChannel();
        appInfo.extra = "";
        appInfo.versionCode = String.valueOf(appInfoSource.getVersionCode());
        appInfo.versionName = appInfoSource.getVersionName();
        // updateVersionCode repeats the source's version code instead of reading a separate value,
        // so for version code 42 both fields hold "42".
        appInfo.updateVersionCode = String.valueOf(appInfoSource.getVersionCode());
        appInfo.locale = "";
        appInfo.timezone = "";
        appInfo.packageName = "";
        appInfo.hostAbi = appInfoSource.getHostAbi();
        return appInfo;
    }
}
