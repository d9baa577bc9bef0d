/*
 * Abstract async API handler that adds only a nested ResultBuilder, which wraps an optional result
 * string in a new SandboxJsonObject under the "result" key.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


public abstract class ResultApiResponse extends AbsAsyncApiHandler {

    public ResultApiResponse(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
    }

    public static final class ResultBuilder {

        @Nullable
        public String result;

        @NotNull
        public final ResultBuilder setResult(@Nullable String result) {
            this.result = result;
            return this;
        }

        @NotNull
        public final SandboxJsonObject build() {
            // Each build makes a fresh map, so the builder can be reused; an unset result is put
            // as null.
            SandboxJsonObject map = new SandboxJsonObject();
            map.put("result", result);
            return map;
        }

        @NotNull
        public static ResultBuilder create() {
            return new ResultBuilder();
        }
    }
}
