/*
 * Wraps a BridgeDelegate as a BridgeHost listener without declaring methods.
 */
package app.sandbox.api;

public class WrappedBridge implements BridgeHost.Listener {
    public final BridgeDelegate delegate;

    public WrappedBridge(BridgeDelegate delegate) {
        this.delegate = delegate;
    }
}
