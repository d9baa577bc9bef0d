package app.lanlabex;

import org.jetbrains.annotations.NotNull;

/**
 * Outcome of an offline update. Both paths receive a non-null message.
 */
public interface OfflineUpdateCallback {
  void onFailure(@NotNull String error);

  void onSuccess(@NotNull String result);
}
