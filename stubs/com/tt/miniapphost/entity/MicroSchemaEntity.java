// Stand-in for the mini-app runtime's launch schema of an app (the vendor runtime is not here), built by the desktop
// shortcut: sslocal://microapp (or microgame)?app_id=..&scene=.. with its extra params.
package com.tt.miniapphost.entity;

import android.net.Uri;

import java.util.Map;

public final class MicroSchemaEntity {
    public enum AppType {
        MICROAPP, MICROGAME
    }

    private final Uri.Builder uri = new Uri.Builder().scheme("sslocal");

    public String toSchema() {
        return uri.build().toString();
    }

    public static final class Builder {
        private final MicroSchemaEntity entity = new MicroSchemaEntity();

        public Builder setAppId(String appId) {
            entity.uri.appendQueryParameter("app_id", appId);
            return this;
        }

        public Builder setAppType(AppType type) {
            entity.uri.authority(type == AppType.MICROGAME ? "microgame" : "microapp");
            return this;
        }

        public Builder setExtraParams(Map<String, Object> params) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                entity.uri.appendQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
            return this;
        }

        public Builder setScene(String scene) {
            entity.uri.appendQueryParameter("scene", scene);
            return this;
        }

        public MicroSchemaEntity build() {
            return entity;
        }
    }
}
