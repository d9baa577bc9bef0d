/*
 * Receives the popup info fetched by RedPacketManager.requestPopup, attaches it to the manager's
 * current request when one is set, reports that a result arrived, and hands the model to
 * showDialog, which either launches the dialog or ends the attempt.
 */
package redpacket.manager;

import com.tt.ug.alvenix.game.RedPacketEvent;
import com.tt.ug.alvenix.game.RedPacketReporter;
import com.tt.ug.alvenix.game.RedPopupModel;
import com.tt.ug.alvenix.game.PopupResultCallback;
import com.tt.ug.alvenix.game.Logger2;

import org.jetbrains.annotations.NotNull;

public final class RequestResultCallback implements PopupResultCallback {

    @Override
    public final void onResult(@NotNull RedPopupModel model) {
        Logger2.logDebug(RedPacketManager.INSTANCE.getTag(), "requestPopup result, " + model);
        RedPacketEvent request = RedPacketManager.INSTANCE.getCurrentRequest();
        if (request != null) {
            request.popupInfo = model;
        }

        RedPacketReporter.INSTANCE.reportPopupResult();
        RedPacketManager.dispatchResult(RedPacketManager.INSTANCE, model);
    }
}
