/*
 * Runnable that shows a web app by creating a web app view window for the host's activity and app
 * info. It adds that window to the page router's window root with home page dragging enabled, then
 * places the root in the host's container.
 */
package app.launch;

import com.tt.miniapp.page.AppbrandViewWindowRoot;
import com.tt.miniapp.route.PageRouter;
import com.tt.miniapp.webapp.TTWebAppViewWindow;
import com.tt.miniapphost.entity.AppInfoEntity;

import app.core.AppLog2;
import app.core.util.AppInitializer;

public class WebAppShowRunnable implements Runnable {
    public final TabHost host;
    public final AppInfoEntity appInfo;

    public WebAppShowRunnable(TabHost host, AppInfoEntity appInfo) {
        this.host = host;
        this.appInfo = appInfo;
    }

    @Override
    public void run() {
        AppLog2.i("TTAppbrandTabUI", "requestAppInfoSuccess isWebApp");
        TabHost host = this.host;
        TTWebAppViewWindow webAppWindow = TTWebAppViewWindow.create(
                host.activity,
                host,
                appInfo
        );
        AppbrandViewWindowRoot viewWindowRoot = host.appContext.getService(PageRouter.class).getViewWindowRoot();
        viewWindowRoot.getAppbrandHomePage().setDragEnable(true);
        viewWindowRoot.addWindow(webAppWindow, null);
        // The root is removed from its current parent before being re-added, because Android's
        // addView rejects a child that still has a parent. When the container already holds it,
        // nothing is moved.
        if (viewWindowRoot.getParent() != TabHost.getContainer(host)) {
            AppInitializer.removeFromParent(viewWindowRoot);
            TabHost.getContainer(host).addView(viewWindowRoot);
        }
    }
}
