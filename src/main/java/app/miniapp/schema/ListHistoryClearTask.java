/*
 * Launch callback that hands its stored list of history items to the shared app manager for
 * removal when executed.
 */
package app.miniapp.schema;

import com.tt.miniapp.manager.SynHistoryManager;

import java.util.List;

import app.sandbox.api.AppLaunchCallback;

public class ListHistoryClearTask implements AppLaunchCallback {
    public final List historyItems;

    /**
     * The parent argument is accepted but not kept.
     */
    public ListHistoryClearTask(SynHistoryManager parent, List historyItems) {
        this.historyItems = historyItems;
    }

    @Override
    public void execute() {
        MiniAppManager.getInstance().getAppManager().removeHistory(historyItems);
    }
}
