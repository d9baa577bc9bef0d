/*
 * Abstract base that binds an ApiContext to a fetcher; subclasses implement execute, which
 * receives a MetaFetchCallback.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractMetaFetcher extends ContextApiBase<ApiContext> {

    public AbstractMetaFetcher(@NotNull ApiContext context) {
        super(context);
        // The null check runs only after the super call has received the context.
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public abstract void execute(@NotNull MetaFetchCallback fetchRequest);
    
}
