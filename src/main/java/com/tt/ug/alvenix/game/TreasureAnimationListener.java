/*
 * After the open-box animation, shows the egg tip (e.g. "0/3") on end and on cancel, but only the
 * end calls onDone. Its start clears the owner's treasure-tips flag, so an error arriving
 * meanwhile does not replay the loading animation.
 */
package com.tt.ug.alvenix.game;

import android.animation.Animator;

public final class TreasureAnimationListener implements Animator.AnimatorListener {

    private final FloatPendantServiceImpl owner;
    private final String tip;
    private final AwardProgressController.AwardDoneListener doneListener;

    public TreasureAnimationListener(FloatPendantServiceImpl owner, String tip, AwardProgressController.AwardDoneListener doneListener) {
        this.owner = owner;
        this.tip = tip;
        this.doneListener = doneListener;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        FloatPendantServiceImpl.getPendantView(owner).showTreasureTips(tip, true);
        AwardProgressController.AwardDoneListener listener = doneListener;
        if (listener != null) {
            listener.onDone();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // A cancelled animation still shows the tip but leaves doneListener uncalled.
        FloatPendantServiceImpl.getPendantView(owner).showTreasureTips(tip, true);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        FloatPendantServiceImpl.resetTreasureTipsFlag(owner, false);
    }

}
