// Stand-in for Umeng's RemoteConfigSettings (com.umeng.umsdk:abtest; see UMRemoteConfig).
package com.umeng.cconfig;

public class RemoteConfigSettings {
    private final boolean autoUpdateModeEnabled;

    private RemoteConfigSettings(boolean autoUpdateModeEnabled) {
        this.autoUpdateModeEnabled = autoUpdateModeEnabled;
    }

    public static class Builder {
        private boolean autoUpdateModeEnabled;

        public Builder setAutoUpdateModeEnabled(boolean enabled) {
            autoUpdateModeEnabled = enabled;
            return this;
        }

        public RemoteConfigSettings build() {
            return new RemoteConfigSettings(autoUpdateModeEnabled);
        }
    }
}
