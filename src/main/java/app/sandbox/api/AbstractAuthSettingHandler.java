/*
 * Gives auth-setting handlers a builder that wraps one JSONObject under the "authSetting" key of a
 * SandboxJsonObject result.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;


public abstract class AbstractAuthSettingHandler extends AbsAsyncApiHandler {
    public AbstractAuthSettingHandler(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) { super(sandboxAppApiRuntime, apiInfoEntity); }

    public static final class AuthSettingBuilder {
        @NotNull public JSONObject authSetting;
        @NotNull public static AuthSettingBuilder create() { return new AuthSettingBuilder(); }
        @NotNull public final AuthSettingBuilder setAuthSetting(@NotNull JSONObject authSetting) { this.authSetting = authSetting; return this; }
        /**
         * The authSetting field holds null until setAuthSetting is called, so build should follow
         * that call.
         */
        @NotNull public final SandboxJsonObject build() {
            SandboxJsonObject json = new SandboxJsonObject();
            json.put("authSetting", this.authSetting);
            return json;
        }
    }
}
