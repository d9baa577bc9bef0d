/*
 * Runs a one-shot preload of an app's packages on a caller-supplied executor and reports the
 * outcome to a PackageLoadListener. request() queues a RequestRunnable. Under the requester's
 * lock, that runnable creates a PackageLoader, launches it with the app's subpackage list, and
 * then starts decoding with a PreloadDownloadCallback. The callback forwards header, progress,
 * finish and failure events to the listener, and it also reports download events and monitor
 * errors. The requester's monitor guards mLoadTask and mCanceled, which the runnable and cancel()
 * share. Once a loader exists, any further run fails with REQUEST_TWICE; once canceled, a run does
 * nothing and calls no listener method.
 */
package app.sandbox.api;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.bytedance.bdp.ErrorCode;
import com.bytedance.bdp.RequestType;
import com.bytedance.bdp.SubType;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.log.Log2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class StreamPreloadPkgRequester {

    public final Context mContext;
    public final AppInfo2 mAppInfo;
    /**
     * The live loader, created by RequestRunnable and destroyed and nulled only by cancel(); while
     * it is non-null, any later run on this requester fails with REQUEST_TWICE.
     */
    public PackageLoader mLoadTask;
    /**
     * Uptime in milliseconds, recorded only when a load is actually launched and taken after
     * launch2 returns, so it excludes the time the runnable waited in the executor.
     */
    public long mStartTime;
    /**
     * URL of the most recent remote download start, written from the download callback without
     * taking the requester's lock; local starts leave it unchanged.
     */
    public String mDownloadUrl;
    /**
     * Set by the first cancel() and never reset, so a canceled requester cannot start a load
     * again.
     */
    public boolean mCanceled;

    public final class PreloadDownloadCallback implements DownloadCallback {

        public PreloadDownloadCallback(@NotNull AppInfo2 appInfo, @NotNull PackageLoadListener packageLoadListener) {
            Intrinsics.checkParameterIsNotNull(appInfo, "appInfo");
            Intrinsics.checkParameterIsNotNull(packageLoadListener, "streamDownloadInstallListener");
            this.appInfo = appInfo;
            this.listener = packageLoadListener;
        }

        public final AppInfo2 appInfo;
        public final PackageLoadListener listener;

        @Override
        public void onUrlFailed(@NotNull PkgConfig.PackageConfig subPackage, @NotNull ErrorCode errorCode, @NotNull String errorStr, @Nullable String url, @NotNull String nextUrl) {
            Intrinsics.checkParameterIsNotNull(subPackage, "packageConfig");
            Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
            Intrinsics.checkParameterIsNotNull(errorStr, "errorStr");
            Intrinsics.checkParameterIsNotNull(nextUrl, "nextUrl");
            DownloadReporter.INSTANCE.reportDownloadResult(this.appInfo, subPackage, SubType.preload, url, -1L, errorStr, -2, -2L);
        }

        @Override
        public void onHeaderReceived(@NotNull PkgConfig.PackageConfig subPackage, @NotNull PkgHeader headerInfo) {
            Intrinsics.checkParameterIsNotNull(subPackage, "packageConfig");
            Intrinsics.checkParameterIsNotNull(headerInfo, "headerInfo");
            // The listener's onSuccess is driven by the arrival of the package header, not by the
            // end of the download.
            this.listener.onSuccess(subPackage, headerInfo);
        }

        @Override
        public void onProgress(@NotNull PkgConfig.PackageConfig subPackage, int progress, long current, long total) {
            Intrinsics.checkParameterIsNotNull(subPackage, "packageConfig");
            // Only the percentage is forwarded; the byte counts current and total are dropped.
            this.listener.onProgressUpdate(progress);
        }

        @Override
        public void onDownloadStart(@NotNull PkgConfig.PackageConfig subPackage, boolean isLocal, @NotNull File pkgFile, @Nullable String url) {
            Intrinsics.checkParameterIsNotNull(subPackage, "packageConfig");
            Intrinsics.checkParameterIsNotNull(pkgFile, "pkgFile");
            // Local packages neither overwrite mDownloadUrl nor emit a download-start event.
            if (!isLocal) {
                StreamPreloadPkgRequester.access$setMDownloadUrl$p(StreamPreloadPkgRequester.this, url);
                new EventBuilder("mp_download_start", this.appInfo).addParam("request_type", SubType.preload.getRequestType()).report();
            }
        }

        @Override
        public void onDownloadFailed(@Nullable PkgConfig.PackageConfig subPackage, boolean isLocal, @Nullable String url, @NotNull ErrorCode errCode, @NotNull String errMsg) {
            Intrinsics.checkParameterIsNotNull(errCode, "errCode");
            Intrinsics.checkParameterIsNotNull(errMsg, "errMsg");
            Log2.logError("StreamPreloadPkgRequester", errCode.getCode(), errCode.getName(), errMsg);
            // The download result is reported only for remote attempts, while the monitor upload
            // and the listener failure below also happen for local ones; subPackage may be null
            // here.
            if (!isLocal) {
                DownloadReporter.INSTANCE.reportDownloadResult(this.appInfo, subPackage, SubType.preload, url, -1L, errMsg, -2, -2L);
            }
            AppInfo2 appInfo = this.appInfo;
            SubType downloadType = SubType.preload;
            int errorValue = errCode.getValue();
            Intrinsics.checkParameterIsNotNull(appInfo, "appInfo");
            Intrinsics.checkParameterIsNotNull(downloadType, "downloadType");
            Intrinsics.checkParameterIsNotNull(errMsg, "mpErrMsg");
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("errMsg", errMsg);
                jsonObject.put("appInfo", appInfo.toString());
                RequestType requestType;
                // downloadType is fixed to SubType.preload, so the null branch is not taken. The
                // event name below depends on whether getRequestType() returns a type whose
                // ordinal is 2: if so, mp_preload_error is used, and otherwise mp_start_error.
                if (downloadType != null) {
                    requestType = downloadType.getRequestType();
                } else {
                    requestType = null;
                }
                MpMonitor.upload(appInfo, requestType == null || requestType.ordinal() != 2 ? "mp_start_error" : "mp_preload_error", errorValue,
                        jsonObject);
            } catch (JSONException e) {
                Log2.logThrowable("PkgDownloadHelper", "uploadDownloadInstallFailMpMonitor", e);
            }
            this.listener.onFailed(errCode, errMsg);
        }

        @Override
        public void onDownloadFinished(@NotNull PkgConfig.PackageConfig packageConfig, @NotNull File pkgFile, boolean isMainPkg, @Nullable String url, long duration) {
            Intrinsics.checkParameterIsNotNull(packageConfig, "packageConfig");
            Intrinsics.checkParameterIsNotNull(pkgFile, "pkgFile");
            // Result events are sent only for non-main packages; a finished main package goes
            // unreported here but still reaches the listener below.
            if (!isMainPkg) {
                AppInfo2 appInfo = this.appInfo;
                SubType triggerType = SubType.preload;
                Intrinsics.checkParameterIsNotNull(appInfo, "appInfo");
                Intrinsics.checkParameterIsNotNull(packageConfig, "packageConfig");
                Intrinsics.checkParameterIsNotNull(triggerType, "triggerType");

                EventBuilder eventBuilder = (new EventBuilder("mp_download_result", appInfo))
                        .addParam("request_type", triggerType.getRequestType())
                        .addParam("pkg_name", packageConfig.getName());

                Intrinsics.checkParameterIsNotNull(appInfo, "appInfo");
                PkgConfig packageConfigInAppInfo = appInfo.getPackageInfo2();
                // Defaults to one package when the app has no package info or no subpackage list,
                // which tags every package as no_subpkg.
                int pkgNum = 1;
                if (packageConfigInAppInfo != null) {
                    List<PkgConfig.PackageConfig> subPackages = packageConfigInAppInfo.getSubPackages();
                    if (subPackages != null) {
                        // Example: with three subpackages, a package that is not independent but
                        // whose isMain() is true is tagged main; with exactly one subpackage,
                        // every package is no_subpkg whatever its flags.
                        pkgNum = subPackages.size();
                    }
                }

                (eventBuilder.addParam("subpkg_type", (pkgNum == 1) ? "no_subpkg" : (packageConfig.isIndependent()) ? "independent" : (packageConfig.isMain()) ? "main" : "part").addParam("subpkg_trigger", triggerType)
                        .addParam("pkg_compress_type", 1)
                        .addParam("url", url).addParam("duration", duration).addParam("result_type", "success").addParam("http_status", -2).addParam("content_length", -2L)).report();
            }

            // Progress is set to 100 for every finished package, whatever the last reported
            // percentage was.
            this.listener.onProgressUpdate(100);
            if (isMainPkg) {
                this.listener.onPkgFinished(1, 0);
            } else {
                this.listener.onPkgFinished(0, 1);
            }
        }
    }

    /**
     * Each run ends in one of four ways: a REQUEST_TWICE failure, a decode started with
     * PreloadDownloadCallback, an UNKNOWN failure for any exception thrown along the way, or no
     * callback at all when the requester is canceled.
     */
    static final class RequestRunnable implements Runnable {

        final StreamPreloadPkgRequester requester;
        final PackageLoadListener listener;
        RequestRunnable(StreamPreloadPkgRequester streamPreloadPkgRequester, PackageLoadListener packageLoadListener) {
            this.requester = streamPreloadPkgRequester;
            this.listener = packageLoadListener;
        }

        @Override
        public void run() {
            PkgConfig packageInfo;
            try {
                synchronized (this.requester) {
                    // Checked before mCanceled, so a second run while a loader is alive fails
                    // loudly instead of being skipped.
                    if (StreamPreloadPkgRequester.access$getMLoadTask$p(this.requester) != null) {
                        this.listener.onFailed(ErrorCode.ErrorType.REQUEST_TWICE, "StreamPreloadPkgRequester mLoadTask is not null");
                        return;
                    }
                    if (!StreamPreloadPkgRequester.access$getMCanceled$p(this.requester)) {
                        StreamPreloadPkgRequester streamPreloadPkgRequester = this.requester;
                        StreamPreloadPkgRequester.access$setMLoadTask$p(streamPreloadPkgRequester,
                                new PackageLoader(StreamPreloadPkgRequester.access$getMContext$p(streamPreloadPkgRequester), StreamPreloadPkgRequester.access$getMAppInfo$p(this.requester), RequestType.preload));
                        AppInfo2 appInfo = StreamPreloadPkgRequester.access$getMAppInfo$p(this.requester);
                        List<PkgConfig.PackageConfig> subPackages = (appInfo == null || (packageInfo = appInfo.getPackageInfo2()) == null) ? null : packageInfo.getSubPackages();
                        // A missing subpackage list throws a NullPointerException, which the catch
                        // below turns into an UNKNOWN failure. The loader created above stays in
                        // mLoadTask, so a later run on this requester fails with REQUEST_TWICE.
                        if (subPackages == null) {
                            Intrinsics.throwNpe();
                        }
                        PackageLoader loadTask = StreamPreloadPkgRequester.access$getMLoadTask$p(this.requester);
                        if (loadTask != null) {
                            loadTask.launch2(subPackages);
                        }

                        StreamPreloadPkgRequester.access$setMStartTime$p(this.requester, SystemClock.uptimeMillis());
                    }
                    Unit unit = Unit.INSTANCE;
                }

                // Read again under the lock, so a cancel() after the block nulls the field and
                // skips decoding, and a later cancel() waits until decoding has started.
                synchronized (this.requester) {
                    PackageLoader startedTask = StreamPreloadPkgRequester.access$getMLoadTask$p(this.requester);
                    if (startedTask != null) {
                        StreamPreloadPkgRequester streamPreloadPkgRequester = this.requester;
                        startedTask.startDecode("__APP__", SubType.preload,
                                streamPreloadPkgRequester.new PreloadDownloadCallback(StreamPreloadPkgRequester.access$getMAppInfo$p(streamPreloadPkgRequester), this.listener));
                    }
                }
            } catch (Exception e) {
                // Any exception, including the missing subpackage list, is reported with no
                // package config or URL, then monitored, and finally passed to the listener as
                // UNKNOWN.
                Log2.logError("StreamPreloadPkgRequester", e);
                // Joins the exception text and its full stack trace with a newline; a null message
                // shows up as the text null.
                final String errMsg = e.getMessage() + "\n" + Log.getStackTraceString(e);
                DownloadReporter downloadReporter = DownloadReporter.INSTANCE;
                AppInfo2 reportAppInfo = StreamPreloadPkgRequester.access$getMAppInfo$p(this.requester);
                SubType downloadType = SubType.preload;
                downloadReporter.reportDownloadResult(reportAppInfo, null, downloadType, null, -1L, errMsg, -2, -2L);
                AppInfo2 monitorAppInfo = StreamPreloadPkgRequester.access$getMAppInfo$p(this.requester);
                int errorValue = ErrorCode.ErrorType.UNKNOWN.getValue();
                Intrinsics.checkParameterIsNotNull(monitorAppInfo, "appInfo");
                Intrinsics.checkParameterIsNotNull(downloadType, "downloadType");
                Intrinsics.checkParameterIsNotNull(errMsg, "mpErrMsg");
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("errMsg", errMsg);
                    jsonObject.put("appInfo", monitorAppInfo.toString());
                    RequestType requestType;
                    if (downloadType != null) {
                        requestType = downloadType.getRequestType();
                    } else {
                        requestType = null;
                    }
                    // Uses the same event-name choice as onDownloadFailed, but with the UNKNOWN
                    // error value.
                    MpMonitor.upload(monitorAppInfo, requestType == null || requestType.ordinal() != 2 ? "mp_start_error" : "mp_preload_error",
                            errorValue, jsonObject);
                } catch (JSONException jsonException) {
                    Log2.logThrowable("PkgDownloadHelper", "uploadDownloadInstallFailMpMonitor", jsonException);
                }
                this.listener.onFailed(ErrorCode.ErrorType.UNKNOWN, errMsg);
            }
        }
    }

    public StreamPreloadPkgRequester(@NotNull Context context, @NotNull AppInfo2 appInfo) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(appInfo, "appInfo");
        this.mContext = context;
        this.mAppInfo = appInfo;
    }

    /**
     * These static accessors let the nested classes read and write the requester's fields. The
     * runnable calls them inside its locked blocks, while the download-URL setter runs from the
     * callback without the lock.
     */
    public static final void access$setMDownloadUrl$p(StreamPreloadPkgRequester streamPreloadPkgRequester, String downloadUrl) {
        streamPreloadPkgRequester.mDownloadUrl = downloadUrl;
    }

    public static final PackageLoader access$getMLoadTask$p(StreamPreloadPkgRequester streamPreloadPkgRequester) {
        return streamPreloadPkgRequester.mLoadTask;
    }

    public static final void access$setMLoadTask$p(StreamPreloadPkgRequester streamPreloadPkgRequester, PackageLoader packageLoader) {
        streamPreloadPkgRequester.mLoadTask = packageLoader;
    }

    public static final boolean access$getMCanceled$p(StreamPreloadPkgRequester streamPreloadPkgRequester) {
        return streamPreloadPkgRequester.mCanceled;
    }

    public static final void access$setMStartTime$p(StreamPreloadPkgRequester streamPreloadPkgRequester, long startTime) {
        streamPreloadPkgRequester.mStartTime = startTime;
    }

    public static final Context access$getMContext$p(StreamPreloadPkgRequester streamPreloadPkgRequester) {
        return streamPreloadPkgRequester.mContext;
    }

    public static final AppInfo2 access$getMAppInfo$p(StreamPreloadPkgRequester streamPreloadPkgRequester) {
        return streamPreloadPkgRequester.mAppInfo;
    }

    /**
     * Only the first call destroys the loader and clears mLoadTask; later calls just log. Holding
     * the lock keeps it from interleaving with either of the runnable's locked blocks, so a cancel
     * before the runnable runs makes the run silent.
     */
    public final void cancel() {
        synchronized (this) {
            if (!this.mCanceled) {
                this.mCanceled = true;
                PackageLoader packageLoader = this.mLoadTask;
                if (packageLoader != null) {
                    packageLoader.destroy();
                }
                this.mLoadTask = null;
                Unit unit = Unit.INSTANCE;
            } else {
                Log2.log("StreamPreloadPkgRequester", "Already canceled before!!");
            }
        }
    }

    /**
     * Does no work itself: each call queues a fresh RequestRunnable. A repeat call ends in
     * REQUEST_TWICE if an earlier run left a loader in place, or in silence if the requester was
     * canceled.
     */
    public final void request(@NotNull TaskExecutor scheduler, @NotNull PackageLoadListener streamDownloadInstallListener) {
        Intrinsics.checkParameterIsNotNull(scheduler, "scheduler");
        Intrinsics.checkParameterIsNotNull(streamDownloadInstallListener, "streamDownloadInstallListener");
        scheduler.execute(new RequestRunnable(this, streamDownloadInstallListener));
    }
}
