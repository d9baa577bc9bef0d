/*
 * Fallback runtime that MoreGamesApi uses when no runtime provider is given. It hands out the mini
 * app context from the application singleton and answers every API invocation with the default
 * result.
 */
package app.sandbox.api;

import app.host.app.AppbrandApplicationImpl;

import app.sandbox.api.framework.base.AppContext;
import app.sandbox.api.framework.runtime.invoke.model.ApiInvokeInfo;
import app.sandbox.api.framework.runtime.invoke.model.ApiInvokeResult;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 默认运行时: 取当前小程序上下文, 对 API 调用只返回默认结果.
 */
public final class DefaultMiniAppContextProvider implements SandboxAppApiRuntime {

    @Override
    @NotNull
    public AppContext getAppContext() {
        // The context is read from the singleton on each call rather than cached, so a replaced
        // context is picked up.
        AppbrandApplicationImpl application = AppbrandApplicationImpl.getInst();
        Intrinsics.checkNotNullExpressionValue(application, "AppbrandApplicationImpl.getInst()");
        AppContextImpl context = application.getMiniAppContext();
        Intrinsics.checkNotNullExpressionValue(context, "AppbrandApplicationImpl.getInst().miniAppContext");
        return context;
    }

    @Override
    @NotNull
    public ApiInvokeResult handleApiInvoke(@NotNull ApiInvokeInfo apiInvokeInfo) {
        Intrinsics.checkNotNullParameter(apiInvokeInfo, "apiInvokeInfo");
        // The invocation info is only null-checked; its contents are never read.
        return ApiInvokeResult.DEFAULT;
    }
}
