package app.sandbox.api;

/**
 * Hears an ad app's download progress.
 */
public interface AdStatusListener {
    default void onProgress(int percent) {
    }
}
