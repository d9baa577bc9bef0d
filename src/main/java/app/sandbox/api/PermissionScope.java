package app.sandbox.api;

/**
 * One permission scope an auth dialog asks for: its id (PermissionManagerBase's numbers) and name.
 */
public final class PermissionScope {
    public final int id;
    public final String name;

    public PermissionScope(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
