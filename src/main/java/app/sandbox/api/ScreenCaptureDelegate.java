/*
 * Keeps one screen-capture listener registered with the shared ListenerRegistry on behalf of its
 * caller. startCapture registers the new listener, unregisters the one held before, and stores the
 * new one. stopCapture unregisters the held listener and clears the field.
 */
package app.sandbox.api;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ScreenCaptureDelegate implements ScreenCapturer {
    @Nullable
    public ScreenCaptureListener captureListener;

    @Override
    public void startCapture(@NotNull ScreenCaptureListener captureScreenListener) {
        Intrinsics.checkNotNullParameter(captureScreenListener, "captureScreenListener");
        ListenerRegistry.getInstance().addListener(captureScreenListener);
        // Replace the previously registered listener
        ScreenCaptureListener previousListener = this.captureListener;
        // On the first start, previousListener is null, so null is passed to removeListener.
        ListenerRegistry.getInstance().removeListener(previousListener);
        this.captureListener = captureScreenListener;
    }

    @Override
    public void stopCapture() {
        ScreenCaptureListener listener = this.captureListener;
        ListenerRegistry.getInstance().removeListener(listener);
        // Cleared so that a later start does not remove this listener a second time.
        this.captureListener = null;
    }
}
