/*
 * Context API base bound to AppContext; the constructor passes the context to ContextApiBase and
 * then rejects a null one.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseContextApi extends ContextApiBase<AppContext> {
    public BaseContextApi(@NotNull AppContext context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
