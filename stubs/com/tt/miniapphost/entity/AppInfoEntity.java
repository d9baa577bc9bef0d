package com.tt.miniapphost.entity;

/**
 * Stand-in for the mini-app runtime's facts of the running mini-app (the vendor runtime is not here): its id and name.
 */
public class AppInfoEntity {
    public String appId;
    public String appName;

    public AppInfoEntity(String appId, String appName) {
        this.appId = appId;
        this.appName = appName;
    }
}
