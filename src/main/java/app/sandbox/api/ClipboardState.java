package app.sandbox.api;

/**
 * The clipboard's text, read when a subscriber asks for it.
 */
public interface ClipboardState {
    void subscribe(BaseResultHandler<String> handler);
}
