package app.sandbox.api;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class ContextApi extends BaseContextApi {
    /**
     * The context is handed to the superclass, then checked for null.
     */
    public ContextApi(@NotNull ApiContext context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
