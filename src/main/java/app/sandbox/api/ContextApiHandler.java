/*
 * Abstract base for handlers bound to an ApiContext; subclasses implement dispatch, which receives
 * a request code, a result code, a path and a callback to report through.
 */
package app.sandbox.api;


import org.jetbrains.annotations.NotNull;

public abstract class ContextApiHandler extends ContextApiBase<ApiContext>
{
    public abstract void dispatch(int requestCode, int resultCode, @NotNull String path, @NotNull ActionCallback callback);

    public ContextApiHandler(@NotNull ApiContext apiContext)
    {
        super(apiContext);
    }
}
