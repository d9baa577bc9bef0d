package sdk.bridge.core.runtime.provider.factory;

import java.util.HashMap;
import java.util.Map;

/**
 * What a page's bridge methods may ask for, by type: the page, its activity, WebView, container id
 * and event sender. A factory that another one is attached to also answers with what that one holds.
 */
public class ContextProviderFactory {
    private final Map<Class<?>, Object> providers = new HashMap<>();
    private ContextProviderFactory attached;

    public <T> void register(Class<T> clazz, T instance) {
        providers.put(clazz, instance);
    }

    public <T> void bind(Class<T> clazz, T instance) {
        register(clazz, instance);
    }

    public void unregister(Class<?> clazz) {
        providers.remove(clazz);
    }

    public void attach(ContextProviderFactory other) {
        this.attached = other;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> clazz) {
        Object instance = providers.get(clazz);
        if (instance == null && attached != null) {
            return attached.get(clazz);
        }
        return (T) instance;
    }

    public <T> T getService(Class<T> clazz) {
        return get(clazz);
    }

    public <T> T getProvider(Class<T> clazz) {
        return get(clazz);
    }

    public <T> T provideInstance(Class<T> clazz) {
        return get(clazz);
    }
}
