package app.sandbox.api;

/**
 * Who asks a template provider for a card: the route's params; disabled when the schema opens the card in no
 * current launch mode.
 */
public final class BridgeCallback {
    public final RouteParams params;
    private boolean enabled = true;

    public BridgeCallback(RouteParams params) {
        this.params = params;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
