/*
 * Contract for a dialog attached to a PopUpInfo and callback, with show and dismiss.
 */
package app.task.listener;

import com.tt.ug.alvenix.game.PopUpInfo;

public interface DialogController {

    void attach(PopUpInfo popUpInfo, DialogControllerCallback callback);

    public void show();
    public void dismiss();

    interface DialogControllerCallback {
        // empty now
    }
}
