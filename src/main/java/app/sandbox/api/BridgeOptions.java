package app.sandbox.api;

/**
 * Gets a card's template from a provider, or null when there is none.
 */
public interface BridgeOptions {
    void onResult(CardTemplate template);
}
