/*
 * Single-method callback that hands one boolean result back to its caller.
 */
package app.lanlabex;

public interface OfflineCheckCallback {
  void onResult(boolean result);
}
