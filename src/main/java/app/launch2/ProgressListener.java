/*
 * Receives displayProgress from LaunchProgress on each main-looper tick.
 */
package app.launch2;

public interface ProgressListener {
  void onProgress(int progress);
}
