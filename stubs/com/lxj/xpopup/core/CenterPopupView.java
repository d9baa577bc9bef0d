// Stand-in for XPopup (com.github.li-xiaojun:XPopup, served only on JitPack): own code written from the app's callers.
package com.lxj.xpopup.core;

import android.content.Context;

/** A popup whose content sits in the middle of the screen at its own size. */
public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
