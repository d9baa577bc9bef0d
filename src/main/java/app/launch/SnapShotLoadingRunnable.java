/*
 * Runnable that shows the loading view only while the render snapshot is not ready. It logs the
 * time, sets the host's loading flag and adds the loading view to the host's root container.
 */
package app.launch;

import com.tt.miniapp.report.TimeLogger;
import com.tt.miniapp.util.RenderSnapShotManager;

public class SnapShotLoadingRunnable implements Runnable {
    public final TabHost host;
    public final RenderSnapShotManager snapShotManager;

    public SnapShotLoadingRunnable(TabHost host, RenderSnapShotManager snapShotManager) {
        this.host = host;
        this.snapShotManager = snapShotManager;
    }

    @Override
    public void run() {
        // When the snapshot is ready, nothing happens and the loading flag keeps its current
        // value.
        if (!this.snapShotManager.isSnapShotReady()) {
            this.host.appContext.getService(TimeLogger.class).logTimeDuration("TTAppbrandTabUI_firstrender_showloading");
            this.host.loading = true;
            TabHost.getRootContainer(this.host).addView(this.host.loadingView);
        }
    }
}
