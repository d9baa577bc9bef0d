// Stand-in for XPopup (com.github.li-xiaojun:XPopup, served only on JitPack): own code written from the app's callers.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

/** A popup whose content sits at the bottom of the screen; with enableDrag a swipe down closes it. */
public class BottomPopupView extends BasePopupView {
    private float downY;

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected LayoutParams contentParams(View content) {
        LayoutParams params = super.contentParams(content);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        return params;
    }

    /** A swipe that ends more than a third of the content's height below where it began closes the popup. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && enableDrag
                && event.getY() - downY > getContentView().getHeight() / 3f) {
            dismiss();
            return true;
        }
        return false;
    }
}
