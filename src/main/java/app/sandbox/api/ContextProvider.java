package app.sandbox.api;

/**
 * The app context as a service, for handlers that reach the context through their runtime.
 */
public final class ContextProvider extends ContextApiBase<AppContext> {
    public ContextProvider(AppContext context) {
        super(context);
    }
}
