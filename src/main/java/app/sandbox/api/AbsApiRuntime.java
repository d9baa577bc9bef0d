package app.sandbox.api;

/**
 * A runtime that dispatches calls by name through a UrlResolver, and sends the events of its handlers to the
 * listener the host sets.
 */
public abstract class AbsApiRuntime implements ApiHandler2, SandboxAppApiRuntime {
    /** The host's side of the events (e.g. "onAccelerometerChange"); null drops them. */
    public volatile EventListener eventListener;

    public interface EventListener {
        void onEvent(ApiInvokeInfo event);
    }

    public abstract void setUrlResolver(UrlResolver urlResolver);

    @Override
    public ApiInvokeResult handleApiInvoke(ApiInvokeInfo apiInvokeInfo) {
        return handle(apiInvokeInfo);
    }

    @Override
    public void dispatchEvent(ApiInvokeInfo event) {
        EventListener listener = eventListener;
        if (listener != null) listener.onEvent(event);
    }
}
