/*
 * Abstract request handler bound to an ApiContext, which it passes to ContextApiBase. Subclasses
 * implement fetchResource and requestCount and report each outcome through a callback: success
 * (with a value for ResultCallback), a thrown error, or a failure carrying an integer code and
 * message.
 */
package app.sandbox.api;


import org.jetbrains.annotations.NotNull;

public abstract class BaseRequestHandler extends ContextApiBase<ApiContext> {
    
    public static final Companion INSTANCE = new Companion();
    
    public BaseRequestHandler(@NotNull ApiContext context) {
        super(context);
    }
    
    /**
     * Callback that receives a result
     */
    public interface ResultCallback<T> {
        void onSuccess(T t);
        
        void onError(@NotNull Throwable throwable);
        
        void onFailed(int code, @NotNull String msg);
    }
    
    /**
     * Callback without a result
     */
    public interface ActionCallback {
        void onSuccess();
        
        void onError(@NotNull Throwable throwable);
        
        void onFailed(int code, @NotNull String msg);
    }
    
    /**
     * Completes through ActionCallback, so success carries no value; requestCount instead delivers
     * an Integer through ResultCallback.
     */
    public abstract void fetchResource(int resourceId, @NotNull ActionCallback callback);
    
    public abstract void requestCount(@NotNull ResultCallback<Integer> callback);
    
    /**
     * Companion object
     */
    public static final class Companion {
    }
}
