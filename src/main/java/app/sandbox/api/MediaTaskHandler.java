/*
 * Abstract base for media tasks bound to an ApiContext; subclasses report outcomes through five
 * hooks, and each hook is given the ApiCallback2 to answer on.
 */
package app.sandbox.api;


import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public abstract class MediaTaskHandler extends ContextApiBase<ApiContext> {

    public MediaTaskHandler(@NotNull ApiContext apiContext) {
        super(apiContext);
        Intrinsics.checkNotNullParameter(apiContext, "context");
    }


    /**
     * Unlike the other hooks, this one takes an int instead of a string payload or error text.
     */
    public abstract void onCallbackResult(int log2, @NotNull ApiCallback2 apiCallback);

    public abstract void onSuccess(@NotNull String data, @NotNull ApiCallback2 apiCallback);

    public abstract void onFail(@NotNull String error, @NotNull ApiCallback2 apiCallback);

    public abstract void onCancel(@NotNull String error, @NotNull ApiCallback2 apiCallback);

    public abstract void onPublish(@NotNull String data, @NotNull ApiCallback2 apiCallback);

}
