/*
 * A config service whose getSystemInfo returns one SystemInfoProvider, built from the same app
 * context in the constructor, so every call, from any thread, shares that instance.
 */
package app.sandbox.api;

import app.sandbox.api.runtime.context.AppContext;

import androidx.annotation.AnyThread;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class SystemInfoApi2 extends ApiConfigService {

    public final SystemInfoProvider infoProvider;

    public SystemInfoApi2(@NotNull AppContext context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        infoProvider = new SystemInfoProvider(context);
    }

    @Override
    @AnyThread
    @NotNull
    public SystemInfoBase getSystemInfo() {
        return infoProvider;
    }
}
