/*
 * Process-wide player settings reached through getInstance, which returns the single instance
 * InstanceHolder builds eagerly; it holds a MediaLoader and an initialized flag.
 */
package webview.core.render.common;

public class PlayerConfig {
    public MediaLoader loader;
    public volatile boolean initialized = false;

    public static class InstanceHolder {
        public static PlayerConfig instance = new PlayerConfig(null);

        public static PlayerConfig getInstance() {
            return instance;
        }
    }

    /**
     * The sink argument is ignored.
     */
    public PlayerConfig(NoOpLogSink sink) {
        this();
    }

    public PlayerConfig() {
    }

    public static PlayerConfig getInstance() {
        return InstanceHolder.getInstance();
    }

    public MediaLoader getLoader() {
        checkInitialized();
        return this.loader;
    }

    /**
     * The assert runs only when Java assertions are enabled; otherwise getLoader returns loader
     * unchecked, possibly null.
     */
    public void checkInitialized() {
        assert initialized : "please call init";
    }
}
