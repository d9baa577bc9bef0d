// Stand-in for XPopup (com.github.li-xiaojun:XPopup, served only on JitPack): own code written from the app's callers.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class XPopup {
    private static int shadowBgColor = 0x7F000000;

    /** The colour of the shade behind every popup shown from now on. */
    public static void setShadowBgColor(int color) {
        shadowBgColor = color;
    }

    public static int getShadowBgColor() {
        return shadowBgColor;
    }

    /** Collects a popup's options, hands them to the popup it makes or is given, and returns that popup to be shown. */
    public static class Builder {
        private final Context context;
        private boolean dismissOnBackPressed = true;
        private boolean dismissOnTouchOutside = true;
        private boolean hasShadowBg = true;
        private boolean isDarkTheme = false;
        private boolean hasStatusBar = true;
        private boolean isDestroyOnDismiss = false;
        private boolean enableDrag = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(boolean value) {
            dismissOnBackPressed = value;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean value) {
            dismissOnTouchOutside = value;
            return this;
        }

        public Builder hasShadowBg(boolean value) {
            hasShadowBg = value;
            return this;
        }

        public Builder isDarkTheme(boolean value) {
            isDarkTheme = value;
            return this;
        }

        public Builder hasStatusBar(boolean value) {
            hasStatusBar = value;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean value) {
            isDestroyOnDismiss = value;
            return this;
        }

        public Builder enableDrag(boolean value) {
            enableDrag = value;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.dismissOnBackPressed = dismissOnBackPressed;
            popup.dismissOnTouchOutside = dismissOnTouchOutside;
            popup.hasShadowBg = hasShadowBg;
            popup.isDarkTheme = isDarkTheme;
            popup.hasStatusBar = hasStatusBar;
            popup.isDestroyOnDismiss = isDestroyOnDismiss;
            popup.enableDrag = enableDrag;
            return popup;
        }

        public LoadingPopupView asLoading() {
            return (LoadingPopupView) asCustom(new LoadingPopupView(context));
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener listener) {
            return (ConfirmPopupView) asCustom(new ConfirmPopupView(context, title, content, listener));
        }
    }
}
