/*
 * Receives surface lifecycle notices: a Surface being created or destroyed, and a SurfaceTexture
 * becoming available with its width and height.
 */
package webview.core.render.common.component.video.surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public interface SurfaceCallback {
    void onSurfaceCreated(Surface surface);

    void onSurfaceDestroyed(Surface surface);

    void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height);
}
