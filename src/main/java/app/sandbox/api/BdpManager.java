package app.sandbox.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The host-wide service locator: the host registers its services (printer, host info, network, ...) by interface,
 * and the mini-app code looks them up. One instance for the process.
 */
public final class BdpManager {
    private static final BdpManager INSTANCE = new BdpManager();
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    /** Debug mode of the host; it makes the logger print caller details. */
    public volatile boolean debug;

    public static BdpManager getInst() {
        return INSTANCE;
    }

    public static BdpManager getInstance() {
        return INSTANCE;
    }

    public static BdpManager getServiceManager() {
        return INSTANCE;
    }

    /** The service registered for the interface, or null when the host registered none. */
    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> serviceClass) {
        return (T) services.get(serviceClass);
    }

    public <T> T get(Class<T> serviceClass) {
        return getService(serviceClass);
    }

    public <T> T getApi(Class<T> serviceClass) {
        return getService(serviceClass);
    }

    /** A later registration of the same interface replaces the earlier one. */
    public <T> void registerService(Class<T> serviceClass, T impl) {
        services.put(serviceClass, impl);
    }

    /** Whether the host lets a mini-game poll its play time (the anti-addiction task). */
    public volatile boolean allowed = true;

    public boolean isAllowed() {
        return allowed;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isLocalDebugEnabled() {
        return debug;
    }
}
