package app.sandbox.api;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class AppContextApi extends BaseContextApi {

    /**
     * Adds nothing of its own; all behaviour comes from BaseContextApi.
     */
    public AppContextApi(@NotNull ApiContext context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

}
