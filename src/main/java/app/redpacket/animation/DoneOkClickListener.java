/*
 * Handles the OK button on the red packet done dialog. A tap records an "ok" click for RED_DONE
 * and finishes the activity. It then tells RedPacketManager of the dismissal and the click-OK end
 * status, in that order.
 */
package app.redpacket.animation;

import android.view.View;

import com.bytedance.ug.sdk.luckycat.api.redpacket.DialogType;
import com.bytedance.ug.sdk.luckycat.api.redpacket.EndStatus;
import com.bytedance.ug.sdk.luckycat.impl.red.view.RedPacketDoneDialogActivity;

import redpacket.manager.RedPacketManager;

public final class DoneOkClickListener implements View.OnClickListener {

    public final RedPacketDoneDialogActivity doneActivity;


    @Override
    public final void onClick(View it) {
        RedPacketManager.INSTANCE.onClick(DialogType.RED_DONE, "ok");
        doneActivity.finish();
        RedPacketManager.INSTANCE.onDismiss(DialogType.RED_DONE);
        RedPacketManager.INSTANCE.onEnd(EndStatus.STATUS_REWARD_SUCCESS_CLICK_OK);
    }

    public DoneOkClickListener(RedPacketDoneDialogActivity dActivity) {
        this.doneActivity = dActivity;
    }

}
