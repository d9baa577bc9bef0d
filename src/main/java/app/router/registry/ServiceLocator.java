/*
 * Lazily creates and caches one NamedInstanceFactory per key and hands out Module instances
 * through it. Reads go through the volatile map without locking. Misses are rechecked under the
 * class lock, and writers publish a fresh copy of the map instead of mutating the shared one.
 */
package app.router.registry;

import app.webview.factory.InstanceFactory;
import app.router.registry.factory.NamedInstanceFactory;

import java.util.HashMap;

public class ServiceLocator {

    public static volatile HashMap<String, InstanceFactory> registry = new HashMap<>();

    public static InstanceFactory lookup(String key) {
        InstanceFactory factory = registry.get(key);
        if (factory != null) {
            return factory;
        }

        synchronized (ServiceLocator.class) {
            factory = registry.get(key);
            if (factory != null) {
                return factory;
            }

            factory = new NamedInstanceFactory(key);
            // copy-on-write so lock-free readers always see a complete map
            HashMap<String, InstanceFactory> updated = new HashMap<>(registry);
            updated.put(key, factory);
            registry = updated;
        }

        return factory;
    }

    public static <T extends Module> T getService(String configKey, Class<T> className) {
        // The factory for configKey is created on its first use and reused after that, so all
        // calls with the same key go through one factory.
        return ServiceLocator.lookup(configKey).createInstance(className);
    }

}
