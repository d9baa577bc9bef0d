package app.sandbox.api;

/**
 * The host's ad service for ads that download or open an app: shows them and follows their download state.
 */
public abstract class DxppAdService extends ContextApiBase<AppContext> {
    public DxppAdService(AppContext context) {
        super(context);
    }

    public abstract boolean isAvailable();

    public boolean isReady() {
        return isAvailable();
    }

    public boolean isSubscribed() {
        return isAvailable();
    }

    /** Callback codes: -2 the host's process can't be reached, -1 not available. */
    public abstract void showAd(AdAppInfo appInfo, DxppAdCallback<Object> callback);

    public abstract void subscribe(AdAppInfo appInfo, AdStatusListener listener, DxppAdCallback<Object> callback);

    public abstract void unsubscribe(AdAppInfo appInfo, DxppAdCallback<Object> callback);
}
