package app.sandbox.api;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class ContextApi extends BaseContextApi2 {
    /**
     * The context is checked for null before it is handed to the superclass.
     */
    public ContextApi(@NotNull ApiContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super(context);
    }
}
