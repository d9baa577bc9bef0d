/*
 * An abstract asynchronous API handler whose constructor only passes the runtime and API info to
 * its parent, plus a nested builder that gathers three optional request fields. Callers chain the
 * builder's setters in any order and then call build. Build copies the current values into a new
 * SandboxJsonObject under the keys verifyToken, from and code.
 */
package app.sandbox.api;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ApiRequestBase
extends AbsAsyncApiHandler {
    public ApiRequestBase(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
    }

    /**
     * Collects optional request fields into a SandboxJsonObject. Each setter returns this, so calls can be
     * chained.
     */
    public static final class Builder {
        @Nullable
        public String from;
        @Nullable
        public Integer code;
        @Nullable
        public String verifyToken;

        @NotNull
        public static Builder create() {
            return new Builder();
        }

        @NotNull
        public Builder setFrom(@Nullable String from) {
            this.from = from;
            return this;
        }

        @NotNull
        public SandboxJsonObject build() {
            // Each call creates a new object, so the builder can be changed and built again
            // without altering results it already returned.
            SandboxJsonObject jsonMap = new SandboxJsonObject();
            jsonMap.put("verifyToken", this.verifyToken);
            jsonMap.put("from", this.from);
            jsonMap.put("code", this.code);
            return jsonMap;
        }

        @NotNull
        public Builder setVerifyToken(@Nullable String verifyToken) {
            this.verifyToken = verifyToken;
            return this;
        }

        @NotNull
        public Builder setCode(@Nullable Integer code) {
            this.code = code;
            return this;
        }
    }
}
