package app.sandbox.api;

/**
 * Marks a service the host registers in BdpManager.
 */
public interface ActionCallback2 {
}
