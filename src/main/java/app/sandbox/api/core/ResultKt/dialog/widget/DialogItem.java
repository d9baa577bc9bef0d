package app.sandbox.api.core.ResultKt.dialog.widget;

import android.view.View;

/** One row or button of a mini-app dialog: its text, colour and size, and what a click on it does. */
public final class DialogItem {
    public final CharSequence title;
    public final int titleColor;
    public final float textSize;
    public final View.OnClickListener onClickListener;

    DialogItem(Builder builder) {
        title = builder.title;
        titleColor = builder.titleColor;
        textSize = builder.textSize;
        onClickListener = builder.onClickListener;
    }

    public static final class Builder {
        CharSequence title;
        int titleColor = 0xFF222222;
        float textSize;
        View.OnClickListener onClickListener;

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public Builder setTextSize(float size) {
            this.textSize = size;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener listener) {
            this.onClickListener = listener;
            return this;
        }

        public DialogItem build() {
            return new DialogItem(this);
        }
    }
}
