// Stand-in for XPopup (com.github.li-xiaojun:XPopup, served only on JitPack): own code written from the app's callers.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ProgressBar;

import com.lxj.xpopup.core.CenterPopupView;

/** A spinner in the middle of the screen, made by XPopup.Builder.asLoading(). */
public class LoadingPopupView extends CenterPopupView {
    public LoadingPopupView(Context context) {
        super(context);
    }

    @Override
    protected View createContent() {
        ProgressBar spinner = new ProgressBar(getContext());
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        spinner.setPadding(padding, padding, padding, padding);
        spinner.setBackgroundColor(isDarkTheme ? Color.DKGRAY : Color.WHITE);
        return spinner;
    }
}
