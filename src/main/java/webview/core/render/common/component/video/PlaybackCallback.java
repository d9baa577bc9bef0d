/*
 * Declares three callbacks: onReady, onFinished and onStateChanged, which takes a flag and an int.
 */
package webview.core.render.common.component.video;

public interface PlaybackCallback {
    void onFinished();

    void onReady();

    void onStateChanged(boolean z, int i);
}
