package app.sandbox.api;

import com.tt.miniapphost.entity.AppInfoEntity;

/**
 * The running mini-app's facts and the params it was launched with.
 */
public abstract class AppInfoService extends ContextApiBase<AppContext> {
    public AppInfoService(AppContext context) {
        super(context);
    }

    public abstract AppInfoEntity getAppInfo();

    public abstract InvokeParams getInvokeParams();
}
