/*
 * A RelativeLayout that inflates its own content and then bobs up and down forever. Every
 * constructor calls initView, which inflates the layout and starts the animation at once. The host
 * calls onPause and onResume to halt and continue the motion, and onDestroy to cancel it. All of
 * these work on the single animator field.
 */
package com.garmelio.jaguar.guar.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.cydato.condition.R;

/**
 * 上下浮动的图标view
 */
public class HomeFloatIcon extends RelativeLayout {
    /**
     * Built on the first startAnimation call and set back to null by onDestroy, so a later
     * startAnimation builds a fresh one.
     */
    private ObjectAnimator animator;

    public HomeFloatIcon(Context context) {
        super(context);
        initView(context);
    }

    public HomeFloatIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HomeFloatIcon(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public HomeFloatIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Because attachToRoot is true, the inflated views become children of this layout.
        LayoutInflater.from(context).inflate(R.layout.view_rich_float_layout, this, true);
        startAnimation();
    }

    public void onDestroy() {
        // After cancelling, the animator is dropped so it no longer holds this view. onPause and
        // onResume then do nothing until startAnimation runs again.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onPause() {
        if (animator != null) {
            if (animator.isRunning()) {
                animator.pause();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onResume() {
        if (animator != null) {
            // Only an animator paused by onPause is resumed; one that was never started or has
            // stopped is left alone.
            if (animator.isPaused()) {
                animator.resume();
            }
        }
    }

    @SuppressLint({"ObjectAnimatorBinding", "WrongConstant"})
    public void startAnimation() {
        // Reusing the existing animator keeps repeated calls from stacking extra animations on
        // translationY.
        if (animator == null) {
            // Each 2000 ms cycle moves the view 30 px down and back to 0 at a constant speed, e.g.
            // 15 px at 500 ms.
            animator = ObjectAnimator.ofFloat(this, "translationY", 0f, 30f, 0f);
            animator.setDuration(2000);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.INFINITE);
        }
        // This runs even when the animator already exists, so calling it again restarts the bob
        // from offset 0.
        animator.start();
    }
}
