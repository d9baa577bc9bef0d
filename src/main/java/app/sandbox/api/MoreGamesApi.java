/*
 * Turns more-games UI events (list item click, modal close, games box click) into named API
 * invocations and hands them to a callback runtime. The constructor settles two runtimes:
 * runtimeProvider is passed into each invocation and defaults to DefaultMiniAppContextProvider,
 * and callbackRuntime receives the invocation and falls back to the one held by MoreGameManager.
 * Each send method builds its parameters, wraps them with the default invoker under a fixed API
 * name, and does nothing more when callbackRuntime is null.
 */
package app.sandbox.api;

import com.tt.miniapp.game.more.MoreGameManager;

import app.sandbox.api.framework.runtime.invoke.model.ApiInvokeInfo;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <p>
 * 更多游戏调用类
 * 将更多游戏的相关事件转发给回调 API 运行时.
 */
public final class MoreGamesApi {
    /**
     * Public and mutable, and it may stay null even after the MoreGameManager fallback, so every
     * send method checks it.
     */
    @Nullable
    public SandboxAppApiRuntime callbackRuntime;
    public final SandboxAppApiRuntime runtimeProvider;

    public MoreGamesApi(@Nullable SandboxAppApiRuntime callbackRuntime,
                        @Nullable SandboxAppApiRuntime runtimeProvider) {
        // Never null after construction, so invocations always carry a runtime.
        this.runtimeProvider = runtimeProvider == null ? new DefaultMiniAppContextProvider() : runtimeProvider;
        this.callbackRuntime = callbackRuntime;
        // Only an explicit null triggers the fallback; a runtime that is passed in is kept as
        // given.
        if (callbackRuntime == null) {
            MoreGameManager manager = MoreGameManager.inst();
            Intrinsics.checkNotNullExpressionValue(manager, "MoreGameManager.inst()");
            this.callbackRuntime = manager.getCallbackApiRuntime();
        }
    }

    /**
     * 点击更多游戏 Item
     *
     * @param errCode code
     * @param errMsg  msg
     * @param from    来源
     */
    public final void sendMoreGamesItemClick(int errCode, @Nullable String errMsg, @NotNull String from) {
        Intrinsics.checkNotNullParameter(from, "from");
        ClickMoreGamesItemParamBuilder output = ClickMoreGamesItemParamBuilder.create();
        Intrinsics.checkNotNullExpressionValue(output, "OnClickMoreGamesListItem\u2026vokeParamBuilder.create()");
        // Read once into a local so the null check and the call use the same value.
        SandboxAppApiRuntime runtime = this.callbackRuntime;
        if (runtime != null) {
            ApiInvokeInfo.Factory.Invoker invoker = ApiInvokeInfo.Factory.DEFAULT;
            SandboxAppApiRuntime runtimeProvider = this.runtimeProvider;
            // errMsg may be null; only from is null-checked.
            ApiResult build = output.errCode(errCode).errMsg(errMsg).from(from).build();
            Intrinsics.checkNotNullExpressionValue(build, "output.errCode(errCode).\u2026rrMsg).from(from).build()");
            // onClickMoreGamesListItem is the API name the receiving runtime sees for this event.
            runtime.handleApiInvoke(invoker.create(runtimeProvider, "onClickMoreGamesListItem",
                    build).build());
        }
    }

    /**
     * 更多游戏弹窗关闭
     *
     * @param from 来源
     */
    public final void sendModalClose(@NotNull String from) {
        Intrinsics.checkNotNullParameter(from, "from");
        MoreGamesModalCloseParamBuilder output = MoreGamesModalCloseParamBuilder.create();
        Intrinsics.checkNotNullExpressionValue(output, "OnMoreGamesModalCloseApi\u2026vokeParamBuilder.create()");
        SandboxAppApiRuntime runtime = callbackRuntime;
        if (runtime != null) {
            ApiInvokeInfo.Factory.Invoker invoker = ApiInvokeInfo.Factory.DEFAULT;
            SandboxAppApiRuntime runtimeProvider = this.runtimeProvider;
            // Only the source is sent for a modal close, with no error code or message.
            ApiResult build = output.from(from).build();
            Intrinsics.checkNotNullExpressionValue(build, "output.from(from).build()");
            runtime.handleApiInvoke(invoker.create(runtimeProvider, "onMoreGamesModalClose",
                    build).build());
        }
    }

    /**
     * 点击游戏盒子按钮
     *
     * @param errCode code
     * @param errMsg  msg
     */
    public final void sendMiniGamesBoxClick(int errCode, @Nullable String errMsg) {
        // Unlike the other two events, this one takes and sends no source string.
        MiniGamesBoxClickParamBuilder output = MiniGamesBoxClickParamBuilder.create();
        Intrinsics.checkNotNullExpressionValue(output, "OnClickToMiniGamesBoxApi\u2026vokeParamBuilder.create()");
        SandboxAppApiRuntime runtime = callbackRuntime;
        if (runtime != null) {
            ApiInvokeInfo.Factory.Invoker invoker = ApiInvokeInfo.Factory.DEFAULT;
            SandboxAppApiRuntime runtimeProvider = this.runtimeProvider;
            ApiResult build = output.errCode(errCode).errMsg(errMsg).build();
            Intrinsics.checkNotNullExpressionValue(build, "output.errCode(errCode).errMsg(errMsg).build()");
            runtime.handleApiInvoke(invoker.create(runtimeProvider, "onClickToMiniGamesBox",
                    build).build());
        }
    }
}
