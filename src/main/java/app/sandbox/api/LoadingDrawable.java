/*
 * Spins a wrapped drawable by animating its level from 0 to 10000 with a linear ObjectAnimator,
 * which RotateDrawable turns into an angle between the from and to degrees set by startRotation.
 */
package app.sandbox.api;

import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RotateDrawable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

public class LoadingDrawable extends RotateDrawable {

    public ObjectAnimator animator;

    public LoadingDrawable(Callback callbackView, @NonNull Drawable drawable) {
        // The callback receives this drawable's invalidations, so each level step from the
        // animator redraws the hosting view.
        setCallback(callbackView);
        animator = ObjectAnimator.ofInt(this, "level", new int[]{0, 10000});
        animator.setInterpolator(new LinearInterpolator());
        setDrawable(drawable);
    }

    public boolean isAnimating() {
        return animator.isRunning();
    }

    public void stopAnimation() {
        animator.cancel();
    }

    @Override
    public void draw(Canvas canvas) {
        if (getDrawable() != null) {
            super.draw(canvas);
        }
    }

    public void startRotation(float fromDegrees, float toDegrees, long duration, int repeatMode, int repeatCount) {
        // Cancelling first lets the new degrees, duration and repeat settings take effect from
        // level 0 when the animation restarts.
        animator.cancel();
        setFromDegrees(fromDegrees);
        setToDegrees(toDegrees);
        animator.setDuration(duration);
        animator.setRepeatMode(repeatMode);
        animator.setRepeatCount(repeatCount);
        animator.start();
    }

    @Override
    public void setDrawable(@NonNull Drawable drawable) {
        super.setDrawable(drawable);
    }
}
