/*
 * Callback contract reporting an action's success, or its failure with a code and message.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;

public interface ActionCallback {
    void onSuccess();

    void onFailed(int code, @NotNull String message);
}
