/*
 * Base for an action that needs the ApiContext and the page on top of the router's view window
 * stack; subclasses supply onPrepare and onExecute.
 */
package app.sandbox.api;

import com.tt.miniapp.page.AppbrandSinglePage;
import com.tt.miniapp.page.AppbrandViewWindowBase;
import com.tt.miniapp.route.PageRouter;

import app.launch.runtime.AppRuntime;

public abstract class PageAwareChain {
    public ApiContext context;

    public PageAwareChain(ApiContext apiContext) {
        this.context = apiContext;
    }

    public abstract void onExecute();

    public AppbrandSinglePage getCurrentPage() {
        // The top view is cast to AppbrandViewWindowBase; when there is no top view,
        // getCurrentPage returns null.
        AppbrandViewWindowBase appbrandViewWindowbase = (AppbrandViewWindowBase) AppRuntime.getInstance().getService(PageRouter.class).getViewWindowRoot().getTopView();
        if (appbrandViewWindowbase != null) {
            return appbrandViewWindowbase.getCurrentPage();
        }
        return null;
    }

    public abstract void onPrepare();
}
