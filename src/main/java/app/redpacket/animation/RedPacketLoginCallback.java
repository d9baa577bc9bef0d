/*
 * Receives the login outcome for the red packet dialog. Success asks the activity to request the
 * red packet again. Failure finishes the activity and ends the flow with the not-logged-in status.
 */
package app.redpacket.animation;

import com.bytedance.ug.sdk.luckycat.api.redpacket.DialogType;
import com.bytedance.ug.sdk.luckycat.api.redpacket.EndStatus;
import com.bytedance.ug.sdk.luckycat.impl.red.view.RedPacketDialogActivity;

import api.reward.callback.LoginCallback;
import redpacket.manager.RedPacketManager;

import org.jetbrains.annotations.Nullable;

public final class RedPacketLoginCallback implements LoginCallback {

    public final RedPacketDialogActivity activity;

    @Override
    public final void loginFailed(int i, @Nullable String s) {
        activity.finish();
        RedPacketManager.INSTANCE.onDismiss(DialogType.RED_PACKET);
        RedPacketManager.INSTANCE.onEnd(EndStatus.STATUS_NOT_LOGIN);
    }

    @Override
    public final void loginSuccess() {
        activity.requestRedPacket();
    }

    public RedPacketLoginCallback(RedPacketDialogActivity arg) {
        this.activity = arg;
    }

}
