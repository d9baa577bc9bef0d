package app.sandbox.api;

/**
 * The API table a card's dispatcher (CustomApiDispatcher) starts with.
 */
public final class HostApiConfig extends DefaultApiSupplier {
}
