/*
 * Declares a source of a non-null key string that may be read from any thread.
 */
package app.sandbox.api;

import androidx.annotation.AnyThread;

import org.jetbrains.annotations.NotNull;

public interface KeyProvider {

    @AnyThread
    @NotNull
    String getKey();
}
