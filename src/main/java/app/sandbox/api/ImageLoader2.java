package app.sandbox.api;

/**
 * Loads a value on the caller's thread.
 */
public interface ImageLoader2 {
    Object load();
}
