package app.sandbox.api;

/**
 * The app context's service that owns its API dispatch: subclasses give the runtime (getHandler or getApiRuntime)
 * and take the name-to-handler table (bindHandlers or installApiHandler).
 */
public abstract class BaseHandlerProvider extends ContextApiBase<AppContext> {
    public BaseHandlerProvider(AppContext context) {
        super(context);
    }

    public void bindHandlers(UrlResolver apiHandlerGenerator) {
        installApiHandler(apiHandlerGenerator);
    }

    public void installApiHandler(UrlResolver apiHandlerGenerator) {
        getApiRuntime().setUrlResolver(apiHandlerGenerator);
    }

    public ApiHandler2 getHandler() {
        return getApiRuntime();
    }

    public AbsApiRuntime getApiRuntime() {
        return (AbsApiRuntime) getHandler();
    }

    public ApiHandler2 getApiHandler() {
        return getHandler();
    }

    /** The host's listener of the events the runtime's handlers send. */
    public void addListener(AbsApiRuntime.EventListener listener) {
        getApiRuntime().eventListener = listener;
    }
}
