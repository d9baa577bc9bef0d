/*
 * Abstract base for synchronous API handlers that carries FloatParam, a small chained builder for
 * a result with one nullable Float. Callers create one, set the value, and call toJson to get a
 * SandboxJsonObject with the value under the key "value".
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


public abstract class FloatValueApi extends AbsSyncApiHandler {

    public static final class FloatParam {
        @Nullable
        public Float value;

        @NotNull
        public static FloatParam create() {
            return new FloatParam();
        }

        @NotNull
        public FloatParam setValue(@Nullable Float value) {
            this.value = value;
            return this;
        }

        @NotNull
        public SandboxJsonObject toJson() {
            SandboxJsonObject SandboxJsonObject = new SandboxJsonObject();
            // A null value is passed to put unchanged.
            SandboxJsonObject.put("value", this.value);
            return SandboxJsonObject;
        }
    }

    public FloatValueApi(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
    }
}
