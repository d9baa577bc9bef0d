/*
 * Resolves which of an app's packages to fetch, reuses local copies where it can, downloads the
 * rest, and reports one combined result to the install listener. request builds one
 * PkgRequestContext per chosen package. On the scheduler it then copies usable packages from other
 * storages into the current one under the source lock. For each context it calls the subclass hook
 * onRequestPkg, then either onRequestSuccess or onRequestSync. Every success, stop or failure sets
 * a status and calls checkRequestResult, which stays silent while any context is still at status
 * 0.
 */
package app.sandbox.api;

import android.content.Context;
import android.util.Log;

import app.common.time.util.LoadTimer;
import app.log.Log2;
import app.sandbox.api.base.pkg.config.sub.path.SubPackageFilter;
import app.toast.FileUtils;

import com.bytedance.bdp.bdpbase.util.MicroSchemaEntity;
import com.bytedance.bdp.t6;
import com.bytedance.bdp.v5;
import com.bytedance.bdp.z6;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * 子包请求基类。优先复用本地已有的包，否则从网络下载，最后汇总结果回调。
 */
public abstract class BasePkgRequester {

    private static final String TAG = "BasePkgRequester";

    /** 请求计时起点。 */
    public LoadTimer sourceType;

    @NotNull
    public final Context context;

    /** 配置信息 */
    @NotNull
    public final AppInfo2 appInfo;

    /**
     * 触发时机。
     * */
    @NotNull
    public final z6 triggerType;

    /**
     * Called from checkRequestResult: e() on a stop, onFailed on a failure, and a(remaining,
     * finished) otherwise.
     */
    @NotNull
    public final InstallListener installListener;

    /**
     * 请求列表。最后对于PkgRequestContext结果的检查，决定安装回调。
     * */
    public List<PkgRequestContext> requestContexts;

    /**
     * Source for this app id, resolved once in the constructor; its lock guards writes into
     * storages in both copyUsableLocalPkgs and onRequestSync.
     */
    public PkgManager.PkgSource pkgInfo;
    /**
     * Storage for the current version code; downloads are moved here and older local packages are
     * copied here.
     */
    public PkgManager.PkgStorage fileStore;

    /**
     * @param context 安装上下文环境
     * @param mAppInfo app信息
     * @param mTriggerType 触发安装的行为。
     * @param mInstallListener 安装回调
     */
    public BasePkgRequester(@NotNull Context context, @NotNull AppInfo2 mAppInfo, @NotNull z6 mTriggerType, @NotNull InstallListener mInstallListener) {
        this.context = context;
        this.appInfo = mAppInfo;
        this.triggerType = mTriggerType;
        this.installListener = mInstallListener;
        // Starts empty so checkRequestResult has a list before request runs; request replaces it.
        requestContexts = new ArrayList<>();
        pkgInfo = PkgManager.INSTANCE.getPkgSource(context, mAppInfo.getAppId());
        // The storage is chosen by version code together with the value of triggerType.a().
        fileStore = pkgInfo.getStorage(mAppInfo.getVersionCode(), mTriggerType.a());
    }

    /**
     * Builds a map from package name to a local file that can serve it. For each configured
     * package it scans every storage of the source. A file in a storage whose version equals
     * fileStore's wins. Otherwise a file from a lower version is used and copied into fileStore.
     * Higher versions are ignored, and among several lower versions the one visited last in
     * getStorages() order is kept. Returns an empty map if the lock is not obtained or meta or
     * configs are null. On an exception it returns whatever was gathered before it.
     */
    private Map<String, File> copyUsableLocalPkgs() {
        Log2.debug(TAG, "copyUseableLocalPkg");
        String appUniqueId = appInfo.getAppId();
        PkgManager.PkgSource pkgInfo = PkgManager.INSTANCE.getPkgSource(context, appUniqueId);

        HashMap<String, File> localStorageMap = new HashMap<>();

        // A null lock means nothing is reused, so every package goes to download.
        PkgManager.PkgLock pkgLock = pkgInfo.tryLock();
        if (pkgLock == null) {
            return localStorageMap;
        }
        try {
            fileStore.prepare();
            AppMeta meta = appInfo.getMeta();
            if (meta != null) {
                List<AppMeta.PackageConfig> configs = meta.getPackageConfigs();
                if (configs != null) {
                    for (AppMeta.PackageConfig config : configs) {
                        long targetVersion = fileStore.getVersion();
                        String subPkgName = config.getName();
                        File subPkgFile = fileStore.getPkgFile(subPkgName);

                        File newestGameLocalStoragePkgFile = null;
                        File otherGameLocalStoragePkgFile = null;
                        for (PkgManager.PkgStorage storage : pkgInfo.getStorages()) {
                            File result = storage.getPkgFile(subPkgName);
                            if (!result.exists()) {
                                continue;
                            }
                            // Example: target 5 and storages at 3, 5 and 7 all holding the file.
                            // Version 3 sets the fallback, 5 sets the match and 7 is skipped, so
                            // the version-5 file is used and nothing is copied.
                            if (storage.getVersion() < targetVersion) {
                                otherGameLocalStoragePkgFile = result;
                            } else if (storage.getVersion() == targetVersion) {
                                newestGameLocalStoragePkgFile = result;
                            }
                        }

                        if (newestGameLocalStoragePkgFile != null) {//存在本地文件，使用。
                            localStorageMap.put(subPkgName, newestGameLocalStoragePkgFile);
                        } else if (otherGameLocalStoragePkgFile != null) {//拷贝本地文件。使用。
                            // The map points at the old file, not the copy, and is filled before
                            // copying, so the entry stays even if the copy throws.
                            localStorageMap.put(subPkgName, otherGameLocalStoragePkgFile);
                            Log2.debug(TAG, "copyPkg", otherGameLocalStoragePkgFile.getAbsolutePath(), "to", subPkgFile.getAbsolutePath());
                            FileUtils.copy(otherGameLocalStoragePkgFile, subPkgFile, false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log2.log(TAG, "copyUseableLocalPkg failed", e);
        } finally {
            // Released in finally so an exception for one package does not leave the source
            // locked.
            pkgLock.unlock();
        }
        return localStorageMap;
    }

    /** 失败后的一些通用处理. */
    public void onRequestFail(@NotNull PkgRequestContext requestContext) {
        requestContext.setStatus(2);
        requestContext.setLoadTime(LoadTimer.elapsed(sourceType));
        requestContext.setErrorType(requestContext.getErrorType());
        requestContext.setErrorMessage(requestContext.getErrorMessage());
        requestContext.setPkgFile(null);
        Log2.debug(TAG, "requestContextFail", triggerType, requestContext);
        checkRequestResult();
    }

    @NotNull
    public final z6 getTriggerType() {
        return triggerType;
    }

    /**
     * 根据subpackageConfigs列表，创建对应的requestContext。
     *
     * 有主包且schema带path时，取与path匹配的子包，并确保包含主包；否则只请求主包。
     * */
    @NotNull
    public List<PkgRequestContext> createRequestContexts(@NotNull AppInfo2 appInfo) {
        // Uses the first config marked main. If the schema info has a non-null path, the configs
        // SubPackageFilter matches for that path, plus the main config, become requests; otherwise
        // only the main one does. Example: if the filter returns [B] for configs main, A and B,
        // the list is [B, main]. Null meta or configs give an empty list, and configs without a
        // main throw NoSuchElementException.
        AppMeta meta = appInfo.getMeta();
        if (meta != null) {
            List<AppMeta.PackageConfig> configs = meta.getPackageConfigs();
            if (configs != null) {
                for (AppMeta.PackageConfig mainKey : configs) {
                    if (mainKey.isMain()) {
                        MicroSchemaEntity schemeInfo = appInfo.getSchemeInfo();
                        if (schemeInfo != null) {
                            String path = schemeInfo.oOO0OoQ0O();
                            if (path != null) {
                                // Copied into a new list so appending the main config does not
                                // change the list the filter returned.
                                List<AppMeta.PackageConfig> subpackages = new ArrayList<>(SubPackageFilter.filterByPath(configs, path));
                                if (!subpackages.contains(mainKey)) {
                                    subpackages.add(mainKey);
                                }
                                Log2.debug(TAG, "onResolvePkgRequester, size: " + subpackages.size());
                                List<PkgRequestContext> result = new ArrayList<>(subpackages.size());
                                for (AppMeta.PackageConfig config : subpackages) {
                                    result.add(new PkgRequestContext(appInfo.getAppId(), appInfo.getVersionCode(), config));
                                }
                                return result;
                            }
                        }
                        return Collections.singletonList(new PkgRequestContext(appInfo.getAppId(), appInfo.getVersionCode(), mainKey));
                    }
                }
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
        }
        return Collections.emptyList();
    }

    /** 停止。 */
    public void onRequestStop(@NotNull PkgRequestContext requestContext) {
        // Status 1 with REQUEST_STOP. The overall outcome comes from the last stopped or failed
        // context in list order.
        requestContext.setStatus(1);
        requestContext.setLoadTime(LoadTimer.elapsed(sourceType));
        requestContext.setErrorType(v5.a_2.REQUEST_STOP);
        requestContext.setErrorMessage("onRequestPkgStop");
        requestContext.setPkgFile(null);
        Log2.debug(TAG, "requestContextStop", triggerType, requestContext);
        checkRequestResult();
    }

    /**
     * 调度器接入点。
     * */
    public final void request(@NotNull Scheduler scheduler) {
        // The timer starts and requestContexts is rebuilt on the calling thread; the per-package
        // work runs on the scheduler.
        Log2.debug(TAG, triggerType, "request");
        sourceType = LoadTimer.start();
        requestContexts = createRequestContexts(appInfo);
        scheduler.execute(() -> {
            // Local reuse is resolved once for all packages before any of them is handled.
            Map<String, File> localStorageMap = copyUsableLocalPkgs();
            for (PkgRequestContext requestContext : requestContexts) {
                Log2.error(TAG, requestContext.getPackageConfig().getLabel(), getTriggerType());
                try {
                    File localStorageFile = localStorageMap.get(requestContext.getPackageConfig().getName());

                    if (localStorageFile != null) {//本地文件是可用的。
                        requestContext.setPkgFile(localStorageFile);
                        requestContext.setFromNetwork(false);
                    } else {//本地没有可用的，走下载流程。
                        // The final target is set before downloading so onRequestSync can move the
                        // verified download onto it.
                        requestContext.setPkgFile(fileStore.getPkgFile(requestContext.getPackageConfig().getName()));
                        requestContext.setFromNetwork(true);
                    }

                    // The hook runs after pkgFile and fromNetwork are set, so the subclass sees
                    // where the package will live and how it is obtained.
                    onRequestPkg(requestContext);

                    if (localStorageFile != null) {//有本地
                        onRequestSuccess(requestContext);
                    } else {//无本地，走远端
                        onRequestSync(requestContext);
                    }
                } catch (Exception e) {
                    // An exception in the hook or in either branch is recorded as UNKNOWN with the
                    // stack trace and fails only this package; the loop goes on with the next one.
                    Log2.log(TAG, getTriggerType(), e);
                    requestContext.setErrorType(v5.a_2.UNKNOWN);
                    requestContext.setErrorMessage(Log.getStackTraceString(e));
                    onRequestFail(requestContext);
                }
            }
        });
    }

    /** 在复用本地包或开始下载之前调用，由子类实现。 */
    public abstract void onRequestPkg(@NotNull PkgRequestContext requestContext);

    @NotNull
    public final Context getContext() {
        return context;
    }

    /**
     * 状态：0 未完成，1 停止，2 失败，3 成功。
     * 全部完成后，按最后一个停止或失败的请求回调；否则回调进度。
     */
    public final void checkRequestResult() {
        String message = "";
        v5 errorType = null;
        int finishState = 3;
        for (PkgRequestContext requestContext : requestContexts) {
            int status = requestContext.getStatus();
            // Returning here gives no callback; the next context that completes calls this method
            // again.
            if (status == 0) {
                Log2.error(TAG, "tasks is not finish");
                return;
            }
            // Example: statuses [3, 2, 1] give finishState 1 and e(); statuses [2, 3] give
            // onFailed with the first context's error.
            if (status == 1 || status == 2) {
                finishState = requestContext.getStatus();
                errorType = requestContext.getErrorType();
                message = requestContext.getErrorMessage();
            }
        }
        Log2.debug(TAG, "checkRequestResult, status", finishState);
        if (finishState == 1) {
            installListener.e();
        } else if (finishState == 2) {
            installListener.onFailed(errorType, message);
        } else {
            // Reached when every status is 3, or when the list is empty, which gives a(0, 0).
            // Example: three contexts with two isFinished() gives a(1, 2).
            int total = requestContexts.size();
            int finishCount = 0;
            for (PkgRequestContext packageRequestContext : requestContexts) {
                if (packageRequestContext.isFinished()) {
                    finishCount++;
                }
            }
            installListener.a(total - finishCount, finishCount);
        }
    }

    /**
     * 同步加载流程。从网络请求包，存入到本地。
     */
    public void onRequestSync(@NotNull PkgRequestContext requestContext) {
        Log2.debug(TAG, triggerType, "onRequestSync");
        // Downloads into the storage's download file rather than the final package file. The file
        // is moved onto requestContext's pkgFile only after the MD5 check passes.
        File pkgFilePath = fileStore.getDownloadFile(requestContext.getPackageConfig().getName());
        PkgDownloader.download(context, requestContext.getPackageConfig(), pkgFilePath, new DownloadCallback() {
            @Override
            public void onStreamDownloadFinish(@NotNull File file, int responseCode, long totalBytes) {
                HashMap<String, String> errorMap = new HashMap<>();
                // errorMap is passed to the verifier and appended to the failure message when
                // verification fails.
                if (Md5Verifier.Companion.verify(requestContext.getPackageConfig().getName(), file, errorMap)) {
                    //校验通过，搬移文件。
                    PkgManager.PkgLock pkgLock = pkgInfo.tryLock();
                    // If the lock is not obtained, the request fails with
                    // GET_LAUNCHCACHE_FILE_LOCK_FAIL and the downloaded file is left where it is.
                    if (pkgLock == null) {
                        requestContext.setErrorType(v5.c.GET_LAUNCHCACHE_FILE_LOCK_FAIL);
                        requestContext.setErrorMessage("onStreamDownloadFinish, get lock fail");
                        onRequestFail(requestContext);
                        return;
                    }
                    try {
                        fileStore.prepare();
                        File targetFile = requestContext.getPkgFile();
                        FileUtils.delete(targetFile);
                        boolean result = file.renameTo(targetFile);
                        if (result) {
                            //以文件名为key，记录下载方式，最多保留200条。
                            Context pkgContext = pkgInfo.getContext();
                            String appId = pkgInfo.getAppId();
                            t6 pkgSourceType = getTriggerType().a();
                            PkgManager.PkgSource source = PkgManager.INSTANCE.getPkgSource(pkgContext, appId);
                            JSONObject extra = source.getExtraJson();
                            // source_type maps each target file name to the name of the trigger's
                            // a() value, and is created if absent.
                            JSONObject sourceTypes = extra.optJSONObject("source_type");
                            if (sourceTypes == null) {
                                sourceTypes = new JSONObject();
                            }
                            sourceTypes.put(targetFile.getName(), pkgSourceType.name());
                            // When a put takes the count above 200, the key that keys() yields
                            // first is removed, so a map of 200 grows to 201 and drops back to
                            // 200.
                            if (sourceTypes.length() > 200) {
                                sourceTypes.remove((String) sourceTypes.keys().next());
                            }
                            extra.put("source_type", sourceTypes);
                            source.saveExtraJson(extra);

                            requestContext.setStatus(3);
                        } else {
                            //处理转移失败
                            FileUtils.delete(file);
                            requestContext.setStatus(2);
                            requestContext.setErrorType(v5.a_2.MOVE_FILE_FAILED);
                            requestContext.setErrorMessage("move file " + file.getAbsoluteFile() + " failed");
                        }
                    } catch (Exception e) {
                        // An exception during the move or the bookkeeping deletes the download
                        // path and fails with UNKNOWN.
                        FileUtils.delete(file);
                        requestContext.setStatus(2);
                        requestContext.setErrorType(v5.a_2.UNKNOWN);
                        requestContext.setErrorMessage(Log.getStackTraceString(e));
                    } finally {
                        pkgLock.unlock();
                    }
                } else {
                    //校验失败，清除当前下载文件。
                    FileUtils.delete(file);
                    requestContext.setStatus(2);
                    requestContext.setErrorType(v5.a_2.PKG_MD5_ERROR);
                    requestContext.setErrorMessage("md5 verify failed, " + errorMap);
                }

                // Runs after finally has released the lock, so the outcome callback never runs
                // while the lock is held.
                if (requestContext.getStatus() == 3) {
                    onRequestSuccess(requestContext);
                } else {
                    onRequestFail(requestContext);
                }
            }

            @Override
            public void onStreamDownloadError(@Nullable String message, int responseCode, long totalBytes) {
                requestContext.setErrorType(v5.a_2.UNKNOWN);
                // The response code is prefixed to the message, for example 404 and "not found"
                // give "404: not found".
                requestContext.setErrorMessage(responseCode + ": " + message);
                onRequestFail(requestContext);
            }

            @Override
            public void onRequestInfo(@Nullable String startTimeString, @Nullable String endTimeString, @Nullable String ipString, int responseCode, long totalBytes) {
                // Restarts the timer, so load times reported after this callback count from here
                // rather than from request().
                sourceType = LoadTimer.start();
                requestContext.setServerIp(ipString);
            }

            @Override
            public void a() {
                // The no-argument callback is handled as a stop.
                onRequestStop(requestContext);
            }

            @Override
            public void a(int progress) {
            }

            @Override
            public void a(@Nullable String ip) {
                // Also set by onRequestInfo; whichever arrives later wins.
                requestContext.setServerIp(ip);
            }
        });
    }

    /** 请求成功。 */
    public void onRequestSuccess(@NotNull PkgRequestContext requestContext) {
        // Clears the error type and sets the message to "success". This is used both for local
        // reuse and after a verified download, which already set status 3.
        requestContext.setStatus(3);
        requestContext.setLoadTime(LoadTimer.elapsed(sourceType));
        requestContext.setErrorType(null);
        requestContext.setErrorMessage("success");
        Log2.debug(TAG, "requestContextSuccess", triggerType, requestContext);
        checkRequestResult();
    }
}
