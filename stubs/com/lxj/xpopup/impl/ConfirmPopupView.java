// Stand-in for XPopup (com.github.li-xiaojun:XPopup, served only on JitPack): own code written from the app's callers.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/** A title, a message and cancel / confirm buttons, made by XPopup.Builder.asConfirm(). */
public class ConfirmPopupView extends CenterPopupView {
    private final CharSequence title;
    private final CharSequence content;
    private final OnConfirmListener listener;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, OnConfirmListener listener) {
        super(context);
        this.title = title;
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected View createContent() {
        LinearLayout panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        panel.setPadding(padding, padding, padding, padding);
        panel.setBackgroundColor(isDarkTheme ? Color.DKGRAY : Color.WHITE);
        panel.addView(text(title, 18));
        panel.addView(text(content, 15));
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        TextView cancel = text("取消", 15);
        cancel.setOnClickListener(v -> dismiss());
        TextView confirm = text("确定", 15);
        confirm.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onConfirm();
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        panel.addView(buttons);
        return panel;
    }

    private TextView text(CharSequence value, int sizeSp) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(sizeSp);
        view.setTextColor(isDarkTheme ? Color.WHITE : Color.BLACK);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
