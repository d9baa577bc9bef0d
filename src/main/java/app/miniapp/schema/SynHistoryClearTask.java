/*
 * Launch callback that calls clearSynHistory on the shared app manager, passing the stored
 * listener; the parent argument is accepted but not kept.
 */
package app.miniapp.schema;

import com.tt.miniapp.manager.SynHistoryManager;

import app.miniapp.host.SchemaHost;
import app.sandbox.api.AppLaunchCallback;

public class SynHistoryClearTask implements AppLaunchCallback {
    public final SchemaHost.Listener schemaCallback;

    public SynHistoryClearTask(SynHistoryManager parent, SchemaHost.Listener schemaCallback) {
        this.schemaCallback = schemaCallback;
    }

    @Override
    public void execute() {
        MiniAppManager.getInstance().getAppManager().clearSynHistory(schemaCallback);
    }
}
