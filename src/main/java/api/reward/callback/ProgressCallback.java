/*
 * Progress contract with a start signal, then a float progress value plus downloaded and total
 * counts as longs.
 */
package api.reward.callback;

public interface ProgressCallback {
        void onStart();
        void onProgress(float progress, long downloaded, long total);
    }
