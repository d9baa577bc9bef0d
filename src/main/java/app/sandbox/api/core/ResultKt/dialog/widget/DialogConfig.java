package app.sandbox.api.core.ResultKt.dialog.widget;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** A mini-app dialog: its title, rows, the activity it shows on, and its negative and positive buttons. */
public final class DialogConfig {
    public final ItemHolder title;
    public final DialogList content;
    public final Activity activity;
    public final ItemHolder negative;
    public final ItemHolder positive;

    public DialogConfig(ItemHolder title, DialogList content, Activity activity, ItemHolder negative, ItemHolder positive) {
        this.title = title;
        this.content = content;
        this.activity = activity;
        this.negative = negative;
        this.positive = positive;
    }

    public static DialogItem create(Activity activity, String text) {
        return new DialogItem.Builder().setTitle(text).build();
    }

    public static List<DialogItem> createList(Activity activity, String[] texts) {
        List<DialogItem> items = new ArrayList<>();
        for (String text : texts) {
            items.add(create(activity, text));
        }
        return items;
    }
}
