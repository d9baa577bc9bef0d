package app.sandbox.api;

/**
 * The host's user-center manager: this host has none, so there is no instance.
 */
public class UcManager {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public UcManager getInstance() {
            return null;
        }
    }
}
