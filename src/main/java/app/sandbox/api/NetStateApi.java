package app.sandbox.api;

/**
 * The network a card runs on ("none", "wifi", "2g".."5g" or "unknown"); the service tells the card when it changes.
 */
public abstract class NetStateApi extends ContextApiBase<AppContext> {
    public NetStateApi(AppContext context) {
        super(context);
    }

    public abstract String getNetworkType();

    public final AppContext getBaContext() {
        return getContext();
    }
}
