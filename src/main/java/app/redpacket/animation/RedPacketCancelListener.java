/*
 * Handles a tap on the red packet dialog's close icon. It records a close click for RED_PACKET and
 * sends a close log event tagged with the flow's source. It then finishes the activity and reports
 * the dismissal and the user-cancel end status to RedPacketManager.
 */
package app.redpacket.animation;

import android.view.View;

import com.bytedance.ug.sdk.luckycat.api.redpacket.DialogType;
import com.bytedance.ug.sdk.luckycat.api.redpacket.EndStatus;
import com.bytedance.ug.sdk.luckycat.impl.red.view.RedPacketDialogActivity;
import com.tt.ug.alvenix.game.AlveNixConfigManager;

import redpacket.manager.RedPacketManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拆红包icon 关闭回调处理
 */
public final class RedPacketCancelListener implements View.OnClickListener {

    public final RedPacketDialogActivity dialogActivity;

    @Override
    public final void onClick(View it) {
        RedPacketManager.INSTANCE.onCloseClick(DialogType.RED_PACKET);
        AlveNixConfigManager configManager = AlveNixConfigManager.getInstance();
        JSONObject jsonObject = new JSONObject();
        try {
            // The path is "coin" when RedPacketManager says the flow came from JS, otherwise
            // "app".
            jsonObject.put("path", RedPacketManager.INSTANCE.isFromJs() ? "coin" : "app");
        } catch (JSONException e) {
            // Any JSONException is rethrown unchecked, which would skip the log event and every
            // closing step below.
            throw new RuntimeException(e);
        }

        configManager.reportAppLogEvent("new_user_task_close_click", jsonObject);

        dialogActivity.finish();
        RedPacketManager.INSTANCE.onDismiss(DialogType.RED_PACKET);
        RedPacketManager.INSTANCE.onEnd(EndStatus.STATUS_USER_CANCEL);
    }

    public RedPacketCancelListener(RedPacketDialogActivity dActivity) {
        this.dialogActivity = dActivity;
    }

}
