// Stand-in for the mini-app runtime's facts of the running mini-app (the vendor runtime is not here): its id, name,
// icon and version, and how it was launched (its schema, scene, source, location, start page, extra data).
package com.tt.miniapphost.entity;

public class AppInfoEntity {
    public String appId;
    public String appName;
    public String icon;
    public String version;
    public String scene;
    public String launchFrom;
    public String location;
    public com.bytedance.bdp.bdpbase.util.MicroSchemaEntity schema;
    public String startPage;
    public String extraData;

    public AppInfoEntity(String appId, String appName) {
        this.appId = appId;
        this.appName = appName;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppIcon() {
        return icon;
    }

    public String getAppVersion() {
        return version;
    }

    // what the launch, shortcut and anti-addiction parts read
    /** 1 a mini-app, 2 a mini-game. */
    public int type = 1;
    /** The app's description and its page on the platform, which its desktop shortcut carries. */
    public String desc;
    public String url;

    public boolean isGame() {
        return type == 2;
    }

    /** Whether the platform lets the app open other apps, and from a launch scene. */
    public boolean launchAppEnabled;
    public boolean launchAppFromScene;

    public boolean ooo000ooQ() {
        return launchAppFromScene;
    }

    public boolean oQoQQOQOO() {
        return launchAppEnabled;
    }
}
