package app.sandbox.api;

/**
 * The mini-app's storage (10 MB in all, 1 MB a value): each key's value with its type.
 */
public class ConfigManager extends ContextApiBase<ApiContext> {
    public final SharedPrefStore store;

    public ConfigManager(ApiContext context) {
        super(context);
        store = new SharedPrefStore(context, "miniapp_storage", 10L << 20, 1L << 20);
    }

    /** The value stored under the key and its type; the flag is kept for the callers that pass it. */
    public ConfigResult getConfig(String key, boolean sync) {
        return new ConfigResult(store.getStringValue(key), store.getValueType(key));
    }
}
