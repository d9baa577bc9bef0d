/*
 * Vibration API handler: fails with error code 21100 when the runtime's vibrator is disabled;
 * otherwise it vibrates for a duration picked by API name and reports success.
 */
package app.sandbox.api;

import android.text.TextUtils;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class VibrateApiHandler extends ApiInvokeBase {
    /**
     * Used only for the API named "vibrateLong"; every other name, such as "vibrateShort", gets
     * vibrateShortDuration, 30.
     */
    public final long vibrateLongDuration;
    public final long vibrateShortDuration;

    public VibrateApiHandler(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
        Intrinsics.checkNotNullParameter(sandboxAppApiRuntime, "sandboxAppApiRuntime");
        Intrinsics.checkNotNullParameter(apiInfoEntity, "apiInfoEntity");
        this.vibrateLongDuration = 400L;
        this.vibrateShortDuration = 30L;
    }

    @Override
    public void invoke(@NotNull ApiInvokeInfo apiInvokeInfo) {
        Intrinsics.checkNotNullParameter(apiInvokeInfo, "apiInvokeInfo");
        VibratorController vibrator = getRuntime().getService(VibratorService.class).getVibrator();
        if (!vibrator.isEnabled()) {
            ApiError.Builder create = ApiError.Builder.Companion.create(getApiName(), String.format("vibrator disable"), 21100);
            dispatchCallback(create.build());
            return;
        }
        vibrator.vibrate(TextUtils.equals(getApiName(), "vibrateLong") ? this.vibrateLongDuration : this.vibrateShortDuration);
        // Success is reported as soon as the vibrate call returns.
        callbackSuccess();
    }
}
