package app.sandbox.api.core.ResultKt.dialog.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import java.util.List;

/** Shows a mini-app dialog: the title, the rows (a row with a click listener runs it), and the two buttons. */
public final class DialogFactory {
    /** Hears which button closed the dialog (0 the negative, 1 the positive) and that it closed. */
    public interface Listener {
        void onResult(int which);

        default void onDismiss() {
        }
    }

    public static Dialog create(DialogConfig config, Listener listener) {
        List<DialogItem> items = config.content.items;
        CharSequence[] rows = new CharSequence[items.size()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = styled(items.get(i));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(config.activity)
                .setTitle(config.title.item.title)
                .setItems(rows, (dialog, which) -> {
                    View.OnClickListener click = items.get(which).onClickListener;
                    if (click != null) {
                        click.onClick(null);
                    }
                })
                .setOnDismissListener(dialog -> listener.onDismiss());
        if (config.negative != null) {
            builder.setNegativeButton(styled(config.negative.item), (dialog, which) -> listener.onResult(0));
        }
        if (config.positive != null) {
            builder.setPositiveButton(styled(config.positive.item), (dialog, which) -> listener.onResult(1));
        }
        return builder.show();
    }

    private static CharSequence styled(DialogItem item) {
        SpannableString text = new SpannableString(item.title == null ? "" : item.title);
        text.setSpan(new ForegroundColorSpan(item.titleColor), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (item.textSize > 0) {
            text.setSpan(new AbsoluteSizeSpan((int) item.textSize), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
