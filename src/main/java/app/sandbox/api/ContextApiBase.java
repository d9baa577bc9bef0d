package app.sandbox.api;

/**
 * A service bound to one app context; the context registers it under its interface class.
 */
public abstract class ContextApiBase<T extends AppContext> {
    public final T context;

    public ContextApiBase(T context) {
        this.context = context;
    }

    public final T getContext() {
        return context;
    }

    public final T context() {
        return context;
    }
}
