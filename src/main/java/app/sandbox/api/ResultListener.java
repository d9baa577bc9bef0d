/*
 * Reports that an operation ended, either in success or in failure with a non-null message.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;

public interface ResultListener {

    public void onSuccess();
    public void onError(@NotNull String errMsg);

}
