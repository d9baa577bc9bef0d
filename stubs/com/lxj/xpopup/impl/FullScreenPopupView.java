// Stand-in for XPopup (com.github.li-xiaojun:XPopup, served only on JitPack): own code written from the app's callers.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

/** A popup whose content fills the whole layer. */
public class FullScreenPopupView extends BasePopupView {
    /** The content view, under the name its subclasses read it by. */
    protected View QOQ00QQ0;

    public FullScreenPopupView(Context context) {
        super(context);
    }

    @Override
    protected View createContent() {
        return QOQ00QQ0 = super.createContent();
    }

    @Override
    protected LayoutParams contentParams(View content) {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
}
