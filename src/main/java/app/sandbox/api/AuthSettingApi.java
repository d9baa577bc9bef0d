/*
 * An async API base that only adds a builder for the authSetting response: a caller sets a
 * JSONObject of authorisation results, and build wraps it under the "authSetting" key of a new
 * SandboxJsonObject.
 */
package app.sandbox.api;


import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * @Des: authSetting 相关接口
 */

public abstract class AuthSettingApi extends AbsAsyncApiHandler {

    public AuthSettingApi(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
    }

    /**
     * 构建 authSetting json object
     */
    public static final class AuthSettingBuilder {
        //授权结果
        @NotNull
        public JSONObject authSetting;

        //return new Builder
        @NotNull
        public static AuthSettingBuilder newBuilder() {
            return new AuthSettingBuilder();
        }

        @NotNull
        public AuthSettingBuilder setAuthSetting(@NotNull JSONObject authSettings) {
            // Keeps the given object itself, so edits made to it before build show up in the
            // result.
            this.authSetting = authSettings;
            return this;
        }

        @NotNull
        public SandboxJsonObject build() {
            SandboxJsonObject requestJson = new SandboxJsonObject();
            requestJson.put("authSetting", authSetting);
            return requestJson;
        }
    }

}
