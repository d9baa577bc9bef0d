package com.bytedance.bdp.app.onecard.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.lynx.tasm.LynxView;

/**
 * An opened card on screen: the Lynx view its template renders in.
 */
public final class OneCardView extends FrameLayout {
    private LynxView lynxView;

    public OneCardView(Context context, LynxView lynxView) {
        super(context);
        this.lynxView = lynxView;
        addView(lynxView);
    }

    public LynxView getLynxView() {
        return lynxView;
    }

    public void release() {
        if (lynxView != null) lynxView.destroy();
        removeAllViews();
        lynxView = null;
    }
}
