/*
 * Receives app-info results for a preload task: errors and version-state notices are reported with
 * a "meta:" prefix and mark the task updated, while a loaded app info is applied, persisted, and
 * then, unless the task is already downloading, passed to the loader.
 */
package app.miniapp.schema;

import androidx.annotation.NonNull;

import com.bytedance.bdp.v5;
import com.tt.miniapphost.entity.AppInfoEntity;

import java.util.concurrent.Executor;

import app.miniapp.host.HostApp;
import app.miniapp.launch.appinfo.AppInfoStorage;
import app.miniapp.launch.appinfo.callback.AppInfoCallback;
import app.miniapp.launch.report.ReportHelper;
import app.sandbox.api.PreloadTask;

public class SchemaLoadCallback implements AppInfoCallback {
    public final IdiomCoinCallback.currentTask manager;
    public final PreloadTask reporter;
    public final Executor executor;

    public SchemaLoadCallback(IdiomCoinCallback.currentTask manager, PreloadTask reporter, Executor executor) {
        this.manager = manager;
        this.reporter = reporter;
        this.executor = executor;
    }

    @Override
    public void onMetaError(v5 errCode, String errMsg) {
        ReportHelper.report(reporter, "meta:" + errMsg);
        reporter.notifyUpdated();
    }

    @Override
    public void onAppInfoLoaded(@NonNull AppInfoEntity appInfo) {
        // Applying, storing and starting a load run as one step, serialized with any other code
        // locked on IdiomCoinCallback.class.
        synchronized (IdiomCoinCallback.class) {
            reporter.applyAppInfo(appInfo, false);
            AppInfoStorage.Writer.write(HostApp.getInstance().getApplication(), reporter);

            // A task already downloading stops here, so no second load is started for it.
            if (reporter.isDownloading()) {
                return;
            }

            IdiomCoinCallback.Loader.load(IdiomCoinCallback.currentTask.of(manager), reporter, executor);
        }
    }

    @Override
    public void onVersionState(@NonNull AppInfoEntity appInfo, int versionCode) {
        ReportHelper.report(reporter, "meta:version_state:" + versionCode);
        reporter.notifyUpdated();
    }
}
