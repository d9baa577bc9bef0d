/*
 * Handles the open tap on the red packet icon by recording an "open" click and passing the
 * activity to handleOpenClick. Unlike the close and done listeners, it neither finishes the
 * activity nor reports an end status.
 */
package app.redpacket.animation;

import android.view.View;

import com.bytedance.ug.sdk.luckycat.api.redpacket.DialogType;
import com.bytedance.ug.sdk.luckycat.impl.red.view.RedPacketDialogActivity;

import redpacket.manager.RedPacketManager;

/**
 * 拆红包icon 点击拆开处理
 */
public final class RedPacketOpenListener implements View.OnClickListener {

    public final RedPacketDialogActivity dialogActivity;

    @Override
    public final void onClick(View it) {
        RedPacketManager.INSTANCE.onClick(DialogType.RED_PACKET, "open");
        RedPacketDialogActivity.Companion.handleOpenClick(dialogActivity);
    }

    public RedPacketOpenListener(RedPacketDialogActivity dActivity) {
        this.dialogActivity = dActivity;
    }

}
