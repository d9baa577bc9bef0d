package app.sandbox.api;

import com.tt.miniapphost.entity.AppInfoEntity;

/**
 * The mini-app the host runs (AppHolder) and the scene, source and page of its launch.
 */
public class AppInfoServiceImpl extends AppInfoService {
    public AppInfoServiceImpl(AppContext context) {
        super(context);
    }

    @Override
    public AppInfoEntity getAppInfo() {
        return AppHolder.getAppInfo();
    }

    @Override
    public InvokeParams getInvokeParams() {
        AppInfoEntity appInfo = getAppInfo();
        return new InvokeParams(appInfo.scene, appInfo.launchFrom, appInfo.startPage);
    }
}
