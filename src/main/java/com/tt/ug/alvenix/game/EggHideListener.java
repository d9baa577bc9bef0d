/*
 * Closes the egg label's 200 ms shrink to 0, started by hideRunnable or playBounceOut. Whether the
 * shrink ends or is cancelled, the text is hidden and put back to scale 1, so the next pop-in,
 * which sets its own start scale, begins from a clean view.
 */
package com.tt.ug.alvenix.game;

import android.animation.Animator;
import android.view.View;

public final class EggHideListener implements Animator.AnimatorListener {
    public final FloatPendantView.EggView eggView;

    public EggHideListener(FloatPendantView.EggView egg) {
        this.eggView = egg;
    }

    public final void onAnimationRepeat(Animator animation) {
    }

    public final void onAnimationCancel(Animator animation) {
        eggView.textView.setScaleX(1.0F);
        eggView.textView.setScaleY(1.0F);
        ViewUtils.setVisibility(eggView.textView, View.GONE);
    }

    public final void onAnimationEnd(Animator animation) {
        eggView.textView.setScaleX(1.0F);
        eggView.textView.setScaleY(1.0F);
        ViewUtils.setVisibility(eggView.textView, View.GONE);
    }

    public final void onAnimationStart(Animator animation) {
        eggView.textView.setScaleX(1.0F);
        eggView.textView.setScaleY(1.0F);
    }
}
