/*
 * Reports the user's choices in launch-app and download pop-ups, and the results of launching and
 * downloading, as AppEvents. Each report method null-checks its required arguments, logs under the
 * tag LaunchAppEventUtil, fetches the current AppInfoEntity through getAppInfo, then builds an
 * AppEvent with a fixed event name, adds its parameters and calls report. A single shared instance
 * sits in the static field instance.
 */
package app.sandbox.api;

import app.log.Log2;

import com.tt.miniapphost.entity.AppInfoEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * 上报事件
 */
public final class LaunchAppEventReporter {

    /**
     * The class holds no fields besides this one, so the shared instance carries no per-call state
     * between reports.
     */
    public static final LaunchAppEventReporter instance = new LaunchAppEventReporter();

    public final void reportDownloadPopUp(@NotNull String selectOption) {
        Intrinsics.checkNotNullParameter(selectOption, "selectOption");
        Log2.log(
            "LaunchAppEventUtil",
            "reportDownloadPopUp",
            "selectOption:" + selectOption);

        AppInfoEntity entity = getAppInfo();
        new AppEvent("micro_app_call_app_download_pop_up", entity).param("select_option", selectOption).report();
    }

    /**
     * errMsg may be null: string concatenation writes it as "null" in the log, and the value
     * itself is passed unchanged as the error_msg parameter.
     */
    public final void reportDownloadResult(@NotNull String resultType, @Nullable String errMsg) {
        Intrinsics.checkNotNullParameter(resultType, "resultType");
        Log2.log(
            "LaunchAppEventUtil",
            "reportDownloadResult",
            "resultType:" + resultType + "errMsg:" + errMsg);

        AppInfoEntity entity = getAppInfo();
        new AppEvent("micro_app_call_app_download_result", entity)
            .param("result_type", resultType)
            .param("error_msg", errMsg)
            .report();
    }

    /**
     * Unlike reportDownloadResult, errMsg is required here and checked non-null before logging.
     */
    public final void reportLaunchResult(@NotNull String resultType, @NotNull String errMsg) {
        Intrinsics.checkNotNullParameter(resultType, "resultType");
        Intrinsics.checkNotNullParameter(errMsg, "errMsg");
        Log2.log(
            "LaunchAppEventUtil",
            "reportLaunchResult",
            "resultType:" + resultType + "errMsg:" + errMsg);

        AppInfoEntity entity = getAppInfo();
        new AppEvent("micro_app_call_app_result", entity)
            .param("result_type", resultType)
            .param("error_msg", errMsg)
            .report();
    }

    public final void reportLaunchPopUp(@NotNull String selectOption) {
        Intrinsics.checkNotNullParameter(selectOption, "selectOption");
        Log2.log(
            "LaunchAppEventUtil",
            "reportLaunchPopUp",
            "selectOption:" + selectOption);

        AppInfoEntity entity = getAppInfo();
        new AppEvent("micro_app_call_app_pop_up", entity)
            .param("select_option", selectOption)
            .report();
    }

    /**
     * Both the AppHolder instance and its app info are null-checked, so a missing one throws here
     * and each report method fails before any event is built or reported.
     */
    public final AppInfoEntity getAppInfo() {
        AppHolder app = AppHolder.getInstance();
        Intrinsics.checkNotNullExpressionValue(app, "AppbrandApplicationImpl.getInst()");
        AppInfoEntity appInfo = app.getAppInfo();
        Intrinsics.checkNotNullExpressionValue(appInfo, "AppbrandApplicationImpl.getInst().appInfo");
        return appInfo;
    }

}
