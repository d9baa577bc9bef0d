/*
 * Final step of the treasure label bounce: once the 100 ms settle back to 1.0 ends, the text is
 * pinned at scale 1 and the box's hideRunnable is posted on rootView for 1300 ms later.
 */
package com.tt.ug.alvenix.game;

import android.animation.Animator;

public final class TreasureBounceBackListener implements Animator.AnimatorListener {
    public final TreasureBounceEndListener endListener;

    public TreasureBounceBackListener(TreasureBounceEndListener endListener) {
        this.endListener = endListener;
    }

    public final void onAnimationRepeat(Animator animation) {
    }

    public final void onAnimationCancel(Animator animation) {
        this.endListener.treasureBoxView.textView.setScaleX(1.0F);
        this.endListener.treasureBoxView.textView.setScaleY(1.0F);
    }

    public final void onAnimationEnd(Animator animation) {
        this.endListener.treasureBoxView.textView.setScaleX(1.0F);
        this.endListener.treasureBoxView.textView.setScaleY(1.0F);
        FloatPendantView.TreasureBoxView boxView = endListener.treasureBoxView;
        // Posted on rootView so cancelAnimations can remove it. A cancel resets scale and posts
        // nothing.
        boxView.rootView.postDelayed(boxView.hideRunnable, 1300);
    }

    public final void onAnimationStart(Animator animation) {
    }
}
