package app.sandbox.api;

import com.bytedance.bdp.n8;

/**
 * Opens another mini-app for the current one.
 */
public abstract class NavigateService extends ContextApiBase<AppContext> {
    public NavigateService(AppContext context) {
        super(context);
    }

    public abstract void navigate(NavigateRequest request, FailCallback<n8> callback);
}
