package app.sandbox.api;

/**
 * The host's user-center manager, which the host sets when it has one; null while it has none.
 */
public class UcManager {
    public static final Companion Companion = new Companion();
    private static volatile UcManager instance;

    public static final class Companion {
        public UcManager getInstance() {
            return instance;
        }

        public void setInstance(UcManager manager) {
            instance = manager;
        }
    }
}
