/*
 * Shows a short error tip by fading its container in and out over 100 ms each. The constructor
 * looks up the tip container and its text in the given root view, then builds both alpha
 * animations and a hide task that starts the fade-out. Callers set the text, start the fade-in,
 * and run or post hideTask to hide the tip again.
 */
package app.verifycode.dialog;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tt.minigame.R;

import app.sandbox.api.EventReporter;

public class FadeTipView {
    public View tipContainer;
    public TextView tipText;
    public Animation fadeInAnimation;
    public Animation fadeOutAnimation;
    public Runnable hideTask;

    public FadeTipView(@NonNull View rootView) {
        tipContainer = rootView.findViewById(R.id.layout_tip);
        tipText = rootView.findViewById(R.id.tv_tip);

        fadeInAnimation = new AlphaAnimation(0f, 1f);
        fadeInAnimation.setDuration(100);
        fadeInAnimation.setFillAfter(true);
        // On start the container is made visible so the fade-in can be seen. On end the animation
        // is cleared, so opacity no longer comes from the fill-after state and the view stays
        // shown through its visibility.
        fadeInAnimation.setAnimationListener(new EventReporter.AnimationAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (tipContainer == null) {
                    return;
                }
                tipContainer.clearAnimation();
            }

            @Override
            public void onAnimationStart(Animation animation) {
                if (tipContainer == null) {
                    return;
                }
                tipContainer.setVisibility(View.VISIBLE);
            }
        });
        fadeOutAnimation = new AlphaAnimation(1f, 0f);
        fadeOutAnimation.setDuration(100);
        fadeOutAnimation.setFillAfter(true);
        fadeOutAnimation.setAnimationListener(new EventReporter.AnimationAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (tipContainer == null) {
                    return;
                }
                tipContainer.clearAnimation();
                // Clearing drops the transparent fill-after state, so INVISIBLE is what keeps the
                // tip hidden afterwards, while it still takes its layout space.
                tipContainer.setVisibility(View.INVISIBLE);
            }
        });
        hideTask = new Runnable() {
            @Override
            public void run() {
                if (tipContainer == null) {
                    return;
                }
                // Clearing first stops a fade-in that may still be running, so the fade-out
                // replaces it instead of overlapping it.
                tipContainer.clearAnimation();
                tipContainer.startAnimation(fadeOutAnimation);
            }
        };
    }
}
