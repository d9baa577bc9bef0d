package app.sandbox.api;

/**
 * One request to add the mini-app's shortcut to the desktop: where it comes from, the shortcut (title, text, url,
 * icon url and the schema it opens in extra), and whether the user has confirmed it.
 */
public class ShortcutRequest {
    public final int source;
    public final ShareParams shareParams;
    public boolean isSilent;
    private boolean confirmed;

    public ShortcutRequest(int source, ShareParams shareParams) {
        this.source = source;
        this.shareParams = shareParams;
    }

    public int getScene() {
        return source;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    /** A confirmed request is tried once more when its install fails. */
    public boolean isReady() {
        return confirmed;
    }
}
