// Stand-in for XPopup (com.github.li-xiaojun:XPopup, served only on JitPack): own code written from the app's callers.
package com.lxj.xpopup.animator;

import android.view.View;

/** Grows the content from 80 % to full size while it fades in. */
public class ScaleAnimator extends PopupAnimator {
    public ScaleAnimator(View target, int duration) {
        super(target, duration);
    }

    @Override
    public void animateShow() {
        target.setScaleX(0.8f);
        target.setScaleY(0.8f);
        target.setAlpha(0f);
        target.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(duration).start();
    }
}
