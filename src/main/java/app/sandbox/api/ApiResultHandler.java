/*
 * Base for API handlers that adds a small builder for result payloads; the constructor only
 * forwards its runtime and API info to ApiHandlerBase.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;


public abstract class ApiResultHandler extends ApiHandlerBase {
    public ApiResultHandler(@NotNull ApiRuntime apiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(apiRuntime, apiInfoEntity);
    }

    public static final class ResultBuilder {
        @Nullable
        public JSONObject info;

        @NotNull
        public static ResultBuilder create() {
            return new ResultBuilder();
        }

        @NotNull
        public ResultBuilder setInfo(@Nullable JSONObject jsonObject) {
            this.info = jsonObject;
            return this;
        }

        @NotNull
        public SandboxJsonObject build() {
            SandboxJsonObject sandboxJsonObject = new SandboxJsonObject();
            sandboxJsonObject.put("info", this.info);
            return sandboxJsonObject;
        }
    }
}
