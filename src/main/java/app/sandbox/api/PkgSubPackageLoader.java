package app.sandbox.api;

import com.bytedance.bdp.ErrorCode;
import com.bytedance.bdp.RequestType;
import com.bytedance.bdp.SubType;
import com.bytedance.bdp.k6;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A mini-app's sub-packages by name, loaded through the app's PackageLoader (started with the packages of the app's
 * meta on the first load): each load is a task whose progress and end go to its callback.
 */
public final class PkgSubPackageLoader extends SubPackageLoader {
    private final AppInfo2 appInfo;
    private final AtomicInteger nextTaskId = new AtomicInteger();
    private PackageLoader packageLoader;

    public PkgSubPackageLoader(AppContext context, AppInfo2 appInfo) {
        super(context);
        this.appInfo = appInfo;
    }

    private static final class LoadTask implements Task {
        final int taskId;
        final PkgConfig.PackageConfig config;
        final Callback callback;

        LoadTask(int taskId, PkgConfig.PackageConfig config, Callback callback) {
            this.taskId = taskId;
            this.config = config;
            this.callback = callback;
        }

        @Override
        public int getTaskId() {
            return taskId;
        }
    }

    @Override
    public Task load(String name, Callback callback) {
        PkgConfig packages = appInfo.getPackageInfo2();
        if (packages == null) return null;
        for (PkgConfig.PackageConfig config : packages.getSubPackages()) {
            if (config.name.equals(name) && !config.isMain()) return new LoadTask(nextTaskId.incrementAndGet(), config, callback);
        }
        return null;
    }

    @Override
    public void start(Task task) {
        LoadTask load = (LoadTask) task;
        try {
            loader().startDecode(load.config.getRoot(), SubType.api, new DownloadCallback() {
                @Override
                public void onDownloadStart(PkgConfig.PackageConfig packageConfig, boolean isLocal, File pkgFile, String url) {
                }

                @Override
                public void onHeaderReceived(PkgConfig.PackageConfig packageConfig, PkgHeader headerInfo) {
                }

                @Override
                public void onProgress(PkgConfig.PackageConfig packageConfig, int progress, long current, long total) {
                    load.callback.onProgress(load.taskId, progress, current, total);
                }

                @Override
                public void onUrlFailed(PkgConfig.PackageConfig packageConfig, ErrorCode errorCode, String errorStr, String url, String nextUrl) {
                }

                @Override
                public void onDownloadFailed(PkgConfig.PackageConfig packageConfig, boolean isLocal, String url, ErrorCode errCode, String errMsg) {
                    load.callback.onFail(load.taskId, errMsg);
                }

                @Override
                public void onDownloadFinished(PkgConfig.PackageConfig packageConfig, File pkgFile, boolean isMainPkg, String url, long duration) {
                    load.callback.onSuccess(load.taskId);
                }
            });
        } catch (k6.a_2 e) {
            load.callback.onFail(load.taskId, String.valueOf(e.getMessage()));
        }
    }

    private synchronized PackageLoader loader() throws k6.a_2 {
        if (packageLoader == null) {
            PackageLoader loader = new PackageLoader(getContext().getApplicationContext(), appInfo, RequestType.async);
            loader.launch2(appInfo.getPackageInfo2().getSubPackages());
            packageLoader = loader;
        }
        return packageLoader;
    }
}
