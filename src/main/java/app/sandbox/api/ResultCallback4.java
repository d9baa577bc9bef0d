/*
 * Two-outcome callback: onFinished with a hasMore flag, or onError with the Throwable.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;

public interface ResultCallback4 {
    void onFinished(boolean hasMore);
    void onError(@NotNull Throwable throwable);
}
