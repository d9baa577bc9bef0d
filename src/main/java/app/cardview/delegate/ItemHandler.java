/*
 * Handler that HandlerGroup attaches to itself as host and then polls with payloads.
 */
package app.cardview.delegate;

public interface ItemHandler {

    boolean canHandle(TypedPayload payload);

    void attach(DelegateHost host);

}
