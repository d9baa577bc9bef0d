// Stand-in for XPopup (com.github.li-xiaojun:XPopup, served only on JitPack): own code written from the app's callers.
package com.lxj.xpopup.animator;

import android.view.View;

/** Animates a popup's content onto the screen; a popup hands one out from getPopupAnimator(). */
public abstract class PopupAnimator {
    protected final View target;
    protected final int duration;

    public PopupAnimator(View target, int duration) {
        this.target = target;
        this.duration = duration;
    }

    public abstract void animateShow();
}
