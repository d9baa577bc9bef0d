/*
 * Second step of the treasure label bounce: when the 200 ms grow to 1.3 ends, the same text
 * shrinks back to 1.0 over 100 ms and TreasureBounceBackListener handles the end.
 */
package com.tt.ug.alvenix.game;

import android.animation.Animator;

public final class TreasureBounceEndListener implements Animator.AnimatorListener {
    public final FloatPendantView.TreasureBoxView treasureBoxView;

    public TreasureBounceEndListener(FloatPendantView.TreasureBoxView treasureBoxView) {
        this.treasureBoxView = treasureBoxView;
    }

    public final void onAnimationEnd(Animator animation) {
        // Kept in bounceAnimator so cancelAnimations can stop this step too.
        this.treasureBoxView.bounceAnimator = this.treasureBoxView.textView.animate();
        this.treasureBoxView.bounceAnimator.scaleX(1.0F).scaleY(1.0F).setDuration(100L)
                .setInterpolator(new FloatPendantView.EaseInterpolator())
                .setListener(new TreasureBounceBackListener(this))
                .start();

    }

    public final void onAnimationCancel(Animator animation) {

    }

    public final void onAnimationRepeat(Animator animation) {
    }

    public final void onAnimationStart(Animator animation) {
    }
}
