// Stand-in for ByteDance AppLog's InitConfig (RangersAppLog, not served by Maven Central): holds what the app sets.
package com.bytedance.applog;

public class InitConfig {
    private final String aid;
    private final String channel;
    private int uriConfig;
    private boolean autoStart;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public String getAid() {
        return aid;
    }

    public String getChannel() {
        return channel;
    }

    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setAbEnable(boolean abEnable) {
    }
}
