package app.verifycode.dialog;

/**
 * Fades the tip in and hides it 2 s later.
 */
public class FadeInRunnable implements Runnable {
    public final FadeTipView tipView;

    public FadeInRunnable(FadeTipView tipView) {
        this.tipView = tipView;
    }

    @Override
    public void run() {
        tipView.tipContainer.removeCallbacks(tipView.hideTask);
        tipView.tipContainer.clearAnimation();
        tipView.tipContainer.startAnimation(tipView.fadeInAnimation);
        tipView.tipContainer.postDelayed(tipView.hideTask, 2000L);
    }
}
