package app.sandbox.api;

/**
 * What a schema resolves to: 2 a card of a group (with its route), 1 a plain Lynx view, 0 nothing.
 */
public final class RouteResult {
    public int type;
    public SchemaRoute route;

    public static RouteResult empty() {
        return new RouteResult();
    }
}
