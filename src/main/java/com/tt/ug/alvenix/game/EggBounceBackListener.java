/*
 * Final step of the egg label bounce: when the 100 ms settle ends, it pins the text at scale 1 and
 * posts the egg's hideRunnable on rootView.
 */
package com.tt.ug.alvenix.game;

import android.animation.Animator;

public final class EggBounceBackListener implements Animator.AnimatorListener {
    public final EggBounceEndListener endListener;

    public EggBounceBackListener(EggBounceEndListener endListener) {
        this.endListener = endListener;
    }

    public final void onAnimationRepeat(Animator animation) {
    }

    public final void onAnimationCancel(Animator animation) {
        this.endListener.eggView.textView.setScaleX(1.0F);
        this.endListener.eggView.textView.setScaleY(1.0F);
    }

    public final void onAnimationEnd(Animator animation) {
        this.endListener.eggView.textView.setScaleX(1.0F);
        this.endListener.eggView.textView.setScaleY(1.0F);
        // The shrink-out starts 1300 ms after the label settles. A cancel only resets scale and
        // posts nothing.
        endListener.eggView.rootView.postDelayed(endListener.eggView.hideRunnable, 1300);
    }

    public final void onAnimationStart(Animator animation) {
    }
}
