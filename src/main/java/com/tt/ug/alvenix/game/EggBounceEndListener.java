/*
 * Second step of the egg label bounce: when the 200 ms grow to 1.3 ends, the text shrinks back to
 * 1.0 over 100 ms and EggBounceBackListener takes over.
 */
package com.tt.ug.alvenix.game;

import android.animation.Animator;

public final class EggBounceEndListener implements Animator.AnimatorListener {
    public final FloatPendantView.EggView eggView;

    public EggBounceEndListener(FloatPendantView.EggView egg) {
        this.eggView = egg;
    }

    public final void onAnimationEnd(Animator animation) {
        // Stored in bounceAnimator so the egg's deactivate and a replay cancel this step too.
        this.eggView.bounceAnimator = this.eggView.textView.animate();
        this.eggView.bounceAnimator.scaleX(1.0F).scaleY(1.0F).setDuration(100L)
                .setInterpolator(new FloatPendantView.EaseInterpolator())
                .setListener(new EggBounceBackListener(this))
                .start();
    }


    public final void onAnimationCancel(Animator animation) {
    }



    public final void onAnimationRepeat(Animator animation) {
    }

    public final void onAnimationStart(Animator animation) {
    }
}
