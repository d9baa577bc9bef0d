/*
 * Builds a one-field result reporting whether an update exists. The call order is create, then
 * setHasUpdate, then toResult; skipping the setter leaves hasUpdate null when it is written out.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;

public final class UpdateCheckResult {
    @NotNull
    public Boolean hasUpdate;

    @NotNull
    public static UpdateCheckResult create() {
        return new UpdateCheckResult();
    }

    @NotNull
    public UpdateCheckResult setHasUpdate(@NotNull Boolean hasUpdate) {
        // Returns this so the setter can be chained between create and toResult.
        this.hasUpdate = hasUpdate;
        return this;
    }

    @NotNull
    public ResultData toResult() {
        SandboxJsonObject result = new SandboxJsonObject();
        // Writes the flag under the key "hasUpdate", wrapped in a ResultData.
        result.put("hasUpdate", hasUpdate);
        return new ResultData(result);
    }
}
