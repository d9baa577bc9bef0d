/*
 * Handles the debug dialog's copy button: copies the dialog text to the clipboard, then, until the
 * match flag is set, appends the title tap count to the manager's inputBuffer and compares the
 * buffer with the app id.
 */
package com.tt.ug.alvenix.game;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.bytedance.ug.product.luckycat.impl.config.AlveNixToBConfigManager;

public final class CopyDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        Context context = this.activity;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService("clipboard");
        clipboard.setPrimaryClip(ClipData.newPlainText("", this.text));
        Toast.makeText(this.activity, "已复制内容到剪贴板", Toast.LENGTH_SHORT).show();
        // After a match, later copies only copy the text.
        if (AlveNixToBManager.isAppIdMatched(this.manager)) {
            return;
        }
        //点击次数
        AlveNixToBManager.getInputBuffer(this.manager).append(AlveNixToBManager.getCopyCount(this.manager));
        AlveNixToBManager.resetCopyCount(this.manager, 0);
        // Compares against the whole accumulated buffer, so each digit must come from its own copy
        // in the right order.
        if (String.valueOf(AlveNixToBConfigManager.getInstance().getAppId()).equals(AlveNixToBManager.getInputBuffer(this.manager).toString())) {
            AlveNixToBManager.setAppIdMatched(this.manager, true);
        }
    }

    public final AlveNixToBManager manager;
    public final Activity activity;
    public final String text;

    public CopyDialogListener(AlveNixToBManager manager, Activity activity, String text) {

        this.manager = manager;
        this.activity = activity;
        this.text = text;
    }
}
