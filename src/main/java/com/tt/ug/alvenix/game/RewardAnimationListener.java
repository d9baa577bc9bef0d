/*
 * Handles the end of a reward open animation. It may start the treasure loading animation, show an
 * egg tip or show the completion view, and otherwise either resets progress or tells the
 * controller through doneListener that the award is finished. The steps run in a fixed order and
 * several return early, so onDone is called only when there is no completion view, a video is
 * playing and it is not a replay.
 */
package com.tt.ug.alvenix.game;

import android.animation.Animator;

public final class RewardAnimationListener implements Animator.AnimatorListener {

    private final FloatPendantServiceImpl owner;
    private final boolean rewardReady;
    private final boolean showTip;
    private final String tipText;
    private final boolean showComplete;
    private final AwardProgressController.AwardDoneListener doneListener;

    public RewardAnimationListener(FloatPendantServiceImpl owner,
                                   boolean rewardReady,
                                   boolean showTip,
                                   String tipText,
                                   boolean showComplete,
                                   AwardProgressController.AwardDoneListener doneListener) {
        this.owner = owner;
        this.rewardReady = rewardReady;
        this.showTip = showTip;
        this.tipText = tipText;
        this.showComplete = showComplete;
        this.doneListener = doneListener;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // rewardReady and showTip are independent checks, but onAward never sets both.
        if (rewardReady) {
            FloatPendantServiceImpl.onRewardReady(owner);
        }

        if (showTip) {
            FloatPendantServiceImpl.getPendantView(owner).showTreasureTips(tipText, true);
        }

        // The completion view ends the cycle here without calling onDone.
        if (showComplete) {
            FloatPendantServiceImpl.getPendantView(owner).showCompleteView();
            return;
        }

        // With no video playing, progress drops to 0 and onDone is not called.
        if (!FloatPendantServiceImpl.getVideoPlayerState(owner).isPlayingVideo()) {
            FloatPendantServiceImpl.getPendantView(owner).setProgress(0.0F);
            return;
        }

        if (FloatPendantServiceImpl.getVideoPlayerState(owner).isPlayingVideoAgainWhenActive()) {
            return;
        }

        AwardProgressController.AwardDoneListener listener = doneListener;
        if (listener != null) {
            listener.onDone();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

}
