/*
 * Contract for a panel attached to a PopUpConfig and callback, with show and dismiss.
 */
package app.task.listener;

import com.tt.ug.alvenix.game.PopUpConfig;

public interface PanelController {

    void attach(PopUpConfig popUpInfo, PanelControllerCallback callback);

    public void show();
    public void dismiss();

    interface PanelControllerCallback {
        // empty now
    }
}
