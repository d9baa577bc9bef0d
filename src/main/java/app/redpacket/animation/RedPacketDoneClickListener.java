/*
 * Handles the click on the red-packet "done" dialog by starting a withdrawal and closing the
 * dialog according to its result. The click first logs an app event with a path of "coin" or
 * "app", tells RedPacketManager about the click and reports that the withdrawal has started. It
 * then passes the amount and key from the model to WithdrawManager, together with an extra
 * parameter map and a callback. The callback reports the end result and then shows a success
 * dialog, opens the withdraw page, or only records an end status, depending on the result.
 */
package app.redpacket.animation;

import android.content.Context;
import android.view.View;

import com.bytedance.ug.sdk.luckycat.api.redpacket.DialogType;
import com.bytedance.ug.sdk.luckycat.api.redpacket.EndStatus;
import com.bytedance.ug.sdk.luckycat.impl.red.view.RedPacketDoneDialogActivity;
import com.bytedance.ug.sdk.luckycat.impl.withdraw.view.WithDrawResultDialogActivity;
import com.tt.ug.alvenix.game.CommonDoneModel;
import com.tt.ug.alvenix.game.AlveNixConfigManager;
import com.tt.ug.alvenix.game.RedPacketReporter;
import com.tt.ug.alvenix.game.WithdrawManager;
import redpacket.manager.RedPacketManager;

import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class RedPacketDoneClickListener implements View.OnClickListener {
    /**
     * The dialog that was clicked; it is the context for the withdrawal and for the withdraw page,
     * and it is finished once a handled result arrives.
     */
    public final RedPacketDoneDialogActivity activity;
    /**
     * Supplies the withdrawal amount and key, and the amount shown in the success dialog.
     */
    public final CommonDoneModel data;

    public RedPacketDoneClickListener(RedPacketDoneDialogActivity activity, CommonDoneModel data) {
        this.activity = activity;
        this.data = data;
    }


    @Override
    public final void onClick(final View it) {
        try {
            // The path is "coin" when RedPacketManager reports the flow came from JS, otherwise
            // "app"; JSONObject.put declares the checked JSONException, hence the try.
            AlveNixConfigManager.getInstance().reportAppLogEvent("withdraw_new_redpack_click", new JSONObject().put("path", RedPacketManager.INSTANCE.isFromJs() ? "coin" : "app"));
        } catch (JSONException e) {
            // sneakyThrow rethrows the same exception unwrapped; writing "throw" in front tells
            // the compiler control ends here.
            throw RedPacketDoneClickListener.<RuntimeException>sneakyThrow(e);
        }
        // The click is recorded against the RED_DONE dialog before any withdrawal work starts.
        RedPacketManager.INSTANCE.onClick(DialogType.RED_DONE, "withdraw");

        // Pairs with reportWithdrawEnd in the callback, which runs for every result, including
        // those the switch ignores.
        RedPacketReporter.reportWithdrawStart();
        // The extra parameters are built in an anonymous LinkedHashMap subclass; the map stays
        // empty unless the flow came from JS, in which case it carries the source flag.
        WithdrawManager.instance.withdraw(RedPacketDoneClickListener.this.activity, WithdrawManager.EnterFrom.RED_PACKET, data.withdrawAmount, data.withdrawKey, new LinkedHashMap<String, String>(){
            {if(RedPacketManager.INSTANCE.isFromJs()){
                this.put("pangrowth_alvenix_source", "1");
            }}
        }, new WithdrawManager.WithdrawCallback() {
            @Override
            public void onResult(@NotNull WithdrawManager.WithdrawResult status) {
                RedPacketReporter.reportWithdrawEnd(status);
                switch (status) {
                    // Success is the only case that records no end status through onEnd.
                    case WITHDRAW_SUCCESS_DIALOG: {
                        Context appContext = AlveNixConfigManager.getInstance().getContext();
                        // The dialog is started from the application context because this activity
                        // is finished two lines later.
                        WithDrawResultDialogActivity.Companion.start(appContext, RedPacketDoneClickListener.this.data.withdrawAmount);
                        RedPacketManager.INSTANCE.onDismiss(DialogType.RED_DONE);
                        activity.finish();
                        break;
                    }
                    // Each failure case below opens the withdraw page, records its own EndStatus,
                    // dismisses RED_DONE and finishes the activity; they differ only in the
                    // status.
                    case WITHDRAW_WX_AUTH_FAIL: {
                        WithdrawManager.openWithdrawPage(activity);
                        RedPacketManager.INSTANCE.onEnd(EndStatus.STATUS_REWARD_SUCCESS_WITHDRAW_WX_AUTH_FAIL);
                        RedPacketManager.INSTANCE.onDismiss(DialogType.RED_DONE);
                        activity.finish();
                        break;
                    }
                    case WITHDRAW_WX_NO_INSTALL: {
                        WithdrawManager.openWithdrawPage(activity);
                        RedPacketManager.INSTANCE.onEnd(EndStatus.STATUS_REWARD_SUCCESS_WITHDRAW_WX_NO_INSTALL);
                        RedPacketManager.INSTANCE.onDismiss(DialogType.RED_DONE);
                        activity.finish();
                        break;
                    }
                    case WITHDRAW_WX_NO_PARAMS: {
                        WithdrawManager.openWithdrawPage(activity);
                        RedPacketManager.INSTANCE.onEnd(EndStatus.STATUS_REWARD_SUCCESS_WITHDRAW_WX_NO_PARAMS);
                        RedPacketManager.INSTANCE.onDismiss(DialogType.RED_DONE);
                        activity.finish();
                        break;
                    }
                    case WITHDRAW_FAIL: {
                        WithdrawManager.openWithdrawPage(activity);
                        RedPacketManager.INSTANCE.onEnd(EndStatus.STATUS_REWARD_SUCCESS_WITHDRAW_FAIL);
                        RedPacketManager.INSTANCE.onDismiss(DialogType.RED_DONE);
                        activity.finish();
                        break;
                    }
                    case WITHDRAW_TIMEOUT: {
                        WithdrawManager.openWithdrawPage(activity);
                        RedPacketManager.INSTANCE.onEnd(EndStatus.STATUS_REWARD_SUCCESS_WITHDRAW_TIMEOUT);
                        RedPacketManager.INSTANCE.onDismiss(DialogType.RED_DONE);
                        activity.finish();
                        break;
                    }
                    // Unlike the failure cases, a cancel because the user is not logged in does
                    // not open the withdraw page.
                    case WITHDRAW_CANCEL_NOT_LOGIN: {
                        RedPacketManager.INSTANCE.onEnd(EndStatus.STATUS_REWARD_SUCCESS_WITHDRAW_CANCEL_NOT_LOGIN);
                        RedPacketManager.INSTANCE.onDismiss(DialogType.RED_DONE);
                        activity.finish();
                        break;
                    }
                    // Any other result leaves the dialog open and records no end status.
                    default:
                        break;
                }
            }
        });
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException and the cast is erased, so the
        // original checked exception propagates unchanged; the method never returns.
        throw (T) thrown;
    }
}
