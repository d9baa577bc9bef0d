/*
 * Collects an optional numeric from and a fromMsg through chained setters; build then wraps them
 * in a new SandboxJsonObject under "from" and "fromMsg" and returns it as ResultData.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FromInfoBuilder {

    @Nullable
    public Integer from;
    @Nullable
    public String fromMsg;

    @NotNull
    public final FromInfoBuilder setFrom(@Nullable Integer from) {
        this.from = from;
        return this;
    }

    @NotNull
    public final FromInfoBuilder setFromMsg(@Nullable String fromMsg) {
        this.fromMsg = fromMsg;
        return this;
    }

    @NotNull
    public final ResultData build() {
        SandboxJsonObject map = new SandboxJsonObject();
        // Both keys are always put; a field that was never set passes null to put.
        map.put("from", from);
        map.put("fromMsg", fromMsg);
        return new ResultData(map);
    }

    @NotNull
    public static FromInfoBuilder create() {
        return new FromInfoBuilder();
    }


}
