/*
 * Base for handlers whose result is a single nullable string, which ResultBuilder puts under the
 * "result" key of a SandboxJsonObject.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


public abstract class SimpleApiHandler extends AbsAsyncApiHandler {
    public SimpleApiHandler(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) { super(sandboxAppApiRuntime, apiInfoEntity); }

    public static final class ResultBuilder {
        @Nullable public String result;

        @NotNull public static ResultBuilder create() { return new ResultBuilder(); }

        @NotNull public final ResultBuilder setResult(@Nullable String str) { result = str; return this; }

        @NotNull public final SandboxJsonObject build() {
            SandboxJsonObject json = new SandboxJsonObject();
            // The result field is null unless setResult gave it a value, and it is put as is.
            json.put("result",this.result);
            return json;
        }
    }
}
