/*
 * Prepares a cold launch by starting the kill-timer session and then making two cross-process
 * calls on that session's id. The first, "prepareLaunch", carries the app info, the launch bundle,
 * one value taken out of that bundle, and the schema. The second, "appInfoPrefetched", carries an
 * app-info request result. That result is the one passed to the constructor, or a fresh request
 * made here when none was passed. Each step has its own try block, so a failure in the first is
 * reported and the second still runs.
 */
package app.launch;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.bdp.appbase.meta.impl.meta.AppInfoRequestResult;
import com.bytedance.bdp.SubType;
import com.tt.miniapp.AppbrandOpenImpl;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.process.data.CrossProcessDataEntity;

import java.util.List;

import app.core.AppLog2;
import app.core.util.CrashReporter;
import app.launch.appinfo.request.AppInfoRequester;
import app.sandbox.api.AppLaunchCallback;
import app.sandbox.api.CrossProcessBridge;
import app.sandbox.api.KillTimer;

public class AppLaunchPreparer implements AppLaunchCallback {

    public final KillTimer.Session session;
    public final Context context;
    public final AppInfoEntity appInfo;
    public final String schema;
    public final Bundle launchBundle;
    public final AppInfoRequestResult appInfoResult;

    public AppLaunchPreparer(AppbrandOpenImpl impl, KillTimer.Session session, Context context, AppInfoEntity appInfo, String schema, Bundle launchBundle, AppInfoRequestResult result) {
        this.session = session;
        this.context = context;
        this.appInfo = appInfo;
        this.schema = schema;
        this.launchBundle = launchBundle;
        this.appInfoResult = result;
    }

    @Override
    public void execute() {
        KillTimer.SessionInfo sessionInfo = session.getSessionInfo();
        KillTimer.startSession(context, sessionInfo, true);
        try {
            String sessionId = sessionInfo.sessionId;
            AppInfoEntity entity = appInfo;
            // The value is read and then removed from the bundle, so it travels only as its own
            // string field and not inside the bundle as well. When the key is absent, getString
            // gives null and that null is sent.
            String extra = launchBundle.getString("mp_extra_vdom");
            launchBundle.remove("mp_extra_vdom");
            CrossProcessDataEntity dataEntity = new CrossProcessDataEntity.Builder()
                    .putParcelable("appinfo", entity)
                    .putParcelable("launch_extra_bundle", launchBundle)
                    .putString("pre_handle_vdom", extra)
                    .putString("schema", schema)
                    .build();
            CrossProcessBridge.callProcess(sessionId, "prepareLaunch", dataEntity, null);
        } catch (Exception e) {
            AppLog2.e("tma_AppbrandOpenImpl", "sendAppInfo", e);
            CrashReporter.report("tma_AppbrandOpenImpl_doOnMainProcessBeforeColdLaunch_prepareLaunch", e, null);
        }
        try {
            AppInfoRequestResult result = this.appInfoResult;
            // A null result means the caller supplied nothing, so the info is requested here with
            // the prefetch_host subtype before checking its records.
            if (result == null) {
                result = AppInfoRequester.request(context, appInfo, SubType.prefetch_host);
            }
            // An empty record list skips the send. So does a last record whose response data is
            // empty, even when earlier records hold data.
            List<AppInfoRequestResult.RequestMetaRecord> list = result.requestRecords;
            // Only forward the prefetched info when the latest request record carries data.
            if (!list.isEmpty() && !TextUtils.isEmpty(list.get(list.size() - 1).responseData)) {
                try {
                    String str = sessionInfo.sessionId;
                    CrossProcessDataEntity build = new CrossProcessDataEntity.Builder()
                            .putParcelable("prefetched_appinfo", result)
                            .build();
                    CrossProcessBridge.callProcess(str, "appInfoPrefetched", build, null);
                } catch (Exception e) {
                    // A failed send is reported under its own key, apart from the outer catch that
                    // covers getting the result.
                    e.printStackTrace();
                    CrashReporter.report("tma_AppbrandOpenImpl_doOnMainProcessBeforeColdLaunch_sendPrefetchedAppInfo", e, null);
                }
            }
        } catch (Exception e) {
            AppLog2.e("tma_AppbrandOpenImpl", "prefetchAppInfo", e);
            CrashReporter.report("tma_AppbrandOpenImpl_doOnMainProcessBeforeColdLaunch_requestAppInfo", e, null);
        }
    }
}
