package app.sandbox.api;

/**
 * What an API handler runs against: the app context with its services, the dispatch of API calls, and the way
 * back to the caller for events.
 */
public interface SandboxAppApiRuntime {
    AppContext getAppContext();

    ApiInvokeResult handleApiInvoke(ApiInvokeInfo apiInvokeInfo);

    default <T extends ContextApiBase<?>> T getService(Class<T> serviceClass) {
        return getAppContext().getService(serviceClass);
    }

    default <T extends ContextApiBase<?>> T obtainService(Class<T> serviceClass) {
        return getService(serviceClass);
    }

    default <T extends ContextApiBase<?>> T a(Class<T> serviceClass) {
        return getService(serviceClass);
    }

    /**
     * Sends an event (an invoke info named after the event, e.g. "onAccelerometerChange") to the caller: a caller's
     * runtime takes it as a call of that name.
     */
    default void dispatchEvent(ApiInvokeInfo event) {
        handleApiInvoke(event);
    }

    default void sendResult(ApiInvokeInfo event) {
        dispatchEvent(event);
    }
}
