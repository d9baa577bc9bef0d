/*
 * Handles the ad button on the red packet done dialog. A tap records an "ad" click for RED_DONE
 * and reports the replay click. It then starts reward ad loading through the activity's companion
 * helpers and finishes the activity.
 */
package app.redpacket.animation;

import android.view.View;

import com.bytedance.ug.sdk.luckycat.api.redpacket.DialogType;
import com.bytedance.ug.sdk.luckycat.api.redpacket.EndStatus;
import com.bytedance.ug.sdk.luckycat.impl.red.view.RedPacketDoneDialogActivity;

import redpacket.manager.RedPacketManager;

public final class DoneAdClickListener implements View.OnClickListener {

    public final RedPacketDoneDialogActivity doneActivity;


    @Override
    public final void onClick(View it) {
        RedPacketManager.INSTANCE.onClick(DialogType.RED_DONE, "ad");
        RedPacketDoneDialogActivity.Companion.reportAdAgainClick(doneActivity);
        RedPacketDoneDialogActivity.Companion.loadRewardAd(doneActivity);
        doneActivity.finish();
        // The dismissal is reported before the click-ad end status, the same order the OK and
        // cancel listeners use.
        RedPacketManager.INSTANCE.onDismiss(DialogType.RED_DONE);
        RedPacketManager.INSTANCE.onEnd(EndStatus.STATUS_REWARD_SUCCESS_CLICK_AD);
    }

    public DoneAdClickListener(RedPacketDoneDialogActivity dActivity) {
        this.doneActivity = dActivity;
    }

}
