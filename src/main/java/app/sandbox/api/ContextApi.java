package app.sandbox.api;

import org.jetbrains.annotations.NotNull;

import runtime.jvm.internal.Preconditions;

public final class ContextApi extends BaseContextApi2 {
    /**
     * The context is checked for null before it is handed to the superclass.
     */
    public ContextApi(@NotNull ApiContext context) {
        Preconditions.checkParameterNotNull(context, "context");
        super(context);
    }
}
