/*
 * Closes the treasure label's 200 ms shrink to 0, started by hideRunnable or playBounceOut.
 * Whether the shrink ends or is cancelled, the text is hidden and put back to scale 1, so a later
 * showing does not keep scale 0; the next pop-in sets its own start scale anyway.
 */
package com.tt.ug.alvenix.game;

import android.animation.Animator;
import android.view.View;

public final class TreasureHideListener implements Animator.AnimatorListener {
    public final FloatPendantView.TreasureBoxView treasureBoxView;

    public TreasureHideListener(FloatPendantView.TreasureBoxView boxView) {
        this.treasureBoxView = boxView;
    }

    public final void onAnimationRepeat(Animator animation) {
    }

    public final void onAnimationCancel(Animator animation) {
        treasureBoxView.textView.setScaleX(1.0F);
        treasureBoxView.textView.setScaleY(1.0F);
        ViewUtils.setVisibility(treasureBoxView.textView, View.GONE);
    }

    public final void onAnimationEnd(Animator animation) {
        treasureBoxView.textView.setScaleX(1.0F);
        treasureBoxView.textView.setScaleY(1.0F);
        ViewUtils.setVisibility(treasureBoxView.textView, View.GONE);
    }

    public final void onAnimationStart(Animator animation) {
        treasureBoxView.textView.setScaleX(1.0F);
        treasureBoxView.textView.setScaleY(1.0F);
    }
}
