/*
 * Collects a modal's outcome as a button id, error code and message through chaining setters, each
 * of which returns this. build() then copies all three, nulls included, into a SandboxJsonObject
 * wrapped in an ApiError.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShowModalResult {

    @Nullable
    public Integer errCode;

    @Nullable
    public String errMsg;

    @Nullable
    public String buttonId;

    @NotNull
    public static ShowModalResult create() {
        return new ShowModalResult();
    }

    @NotNull
    public ShowModalResult setErrCode(@Nullable Integer errCode) {
        this.errCode = errCode;
        return this;
    }

    @NotNull
    public ShowModalResult setButtonId(@Nullable String buttonId) {
        this.buttonId = buttonId;
        return this;
    }

    @NotNull
    public ShowModalResult setErrMsg(@Nullable String errMsg) {
        this.errMsg = errMsg;
        return this;
    }

    @NotNull
    public ApiError build() {
        // Each build() makes a fresh JSON object, so calling it twice yields two independent
        // ApiError instances.
        SandboxJsonObject jsonObject = new SandboxJsonObject();
        jsonObject.put("buttonId", this.buttonId);
        jsonObject.put("errCode", this.errCode);
        jsonObject.put("errMsg", this.errMsg);

        return new ApiError(jsonObject);
    }

}
