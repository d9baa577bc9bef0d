package app.sandbox.api;

import org.jetbrains.annotations.NotNull;

import runtime.jvm.internal.Preconditions;

public final class AppContextApi extends AppContextApiBase {

    /**
     * Adds nothing of its own; all behaviour comes from AppContextApiBase.
     */
    public AppContextApi(@NotNull ApiContext context) {
        super(context);
        Preconditions.checkNotNullParameter(context, "context");
    }

}
