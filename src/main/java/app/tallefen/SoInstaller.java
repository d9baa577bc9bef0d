/*
 * Downloads a per-ABI zip of native libraries, installs it into a versioned directory under the
 * app's files dir, and makes that directory visible to native library loading. downloadAndInstall
 * unpacks the zip into a cache, copies every top-level entry into the install dir, and checks each
 * filtered file's MD5 against the verify.json manifest that came in the same zip. After
 * verification it unpacks a bundled zip, writes an ok.txt marker, and calls injectSoDirs.
 * isInstalled checks only that marker, and getInstallDir is the one place that fixes the shared
 * path.
 */
package app.tallefen;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.bdp.bdpplatform.so.InstallStatusCallback;
import com.he.loader.Library;

import dalvik.system.PathClassLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.sandbox.api.ArchInfo;
import app.sandbox.api.BundleManager;
import app.sandbox.api.BundleUnzipper;
import app.sandbox.api.DeviceCheck;
import app.sandbox.api.DownloadUtil;
import app.sandbox.api.EventTracker;
import app.sandbox.api.core.RewardManager;
import app.sandbox.api.platform.log.internal.PlatformLog;
import app.sandbox.api.util.common.AppInitializerProcess;
import app.sandbox.api.util.common.FileUtils;
import app.toast.StringHelper;
import app.host.applog.AppLog2;
import app.host.applog.ProcessKiller;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own; every method is static and shares only the install-dir path from
 * getInstallDir.
 */
public class SoInstaller {

    /**
     * Registers a SoLibraryLoader with Library on every call; the class-loader patch below runs
     * only on API 21 and 22.
     */
    public static void injectSoDirs(Context context) {
        Library.setLoader(new SoLibraryLoader(context));
        int sdkInt = Build.VERSION.SDK_INT;
        // On Android 5.x the install dir is appended to the class loader's native library directories.
        if (sdkInt == Build.VERSION_CODES.LOLLIPOP_MR1 || sdkInt == Build.VERSION_CODES.LOLLIPOP) {
            File soDir = getInstallDir(context);
            // The cast presumes the app's class loader is a PathClassLoader.
            PathClassLoader dexClassLoader = (PathClassLoader) context.getClassLoader();
            Field pathListField = null;
            Object pathList = null;
            try {
                // Reaches BaseDexClassLoader.pathList by reflection, since the field is private.
                Class BaseDexClassLoaderClass = Class.forName("dalvik.system.BaseDexClassLoader");
                pathListField = BaseDexClassLoaderClass.getDeclaredField("pathList");
                pathListField.setAccessible(true);
                pathList = pathListField.get(dexClassLoader);
            } catch (ClassNotFoundException e) {
                AppLog2.debug("SoLoader", e);
            } catch (NoSuchFieldException e) {
                AppLog2.debug("SoLoader", e);
            } catch (IllegalAccessException e) {
                AppLog2.debug("SoLoader", e);
            }
            // If any reflection step above failed, pathList stays null, so the directory patch is
            // skipped and the error is only logged.
            if (pathList != null) {
                try {
                    Field nativeLibraryDirectories = pathList.getClass().getDeclaredField("nativeLibraryDirectories");
                    nativeLibraryDirectories.setAccessible(true);
                    File[] argArr = (File[]) nativeLibraryDirectories.get(pathList);
                    // Arrays.asList returns a fixed-size list, so it is wrapped in an ArrayList
                    // before adding; appending puts the install dir after the existing directories
                    // in search order.
                    List<File> fileList = new ArrayList<>(Arrays.asList(argArr));
                    fileList.add(soDir);
                    // Writes a new array back into the field, because the existing array cannot
                    // grow in place.
                    nativeLibraryDirectories.set(pathList, fileList.toArray(new File[fileList.size()]));
                } catch (NoSuchFieldException e) {
                    AppLog2.debug("SoLoader", e);
                } catch (IllegalAccessException e) {
                    AppLog2.debug("SoLoader", e);
                }
            }
        }
        AppLog2.info("AppbrandSoDownloader", "inject so complete");
    }

    /**
     * Reports through the callback: onSuccess(0) means already installed and onSuccess(1) means
     * freshly installed. onFailed codes are 0 for mkdirs, 1 for download, 2 for unzip, 3 for copy
     * and 4 for verification.
     */
    public static void downloadAndInstall(final InstallStatusCallback installCallback) {
        final Application application = RewardManager.getInstance().getApplication();
        String downloadUrl = "https://sdk-cdn.example/obj/developer/androidsdk/pangolin/3.1.2/" + ArchInfo.getAbi() + "/result.zip";
        AppLog2.info("AppbrandSoDownloader","downloadUrl:"+downloadUrl);
        // Takes the last path segment of the URL, so the zip is saved as "result.zip" in the cache
        // dir.
        final String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        // The ok.txt marker alone decides this; file contents are not rechecked.
        if (isInstalled(application)) {
            AppLog2.info("AppbrandSoDownloader","has installed so,no continue download");
            installCallback.onSuccess(0);
            return;
        }
        AppLog2.info("AppbrandSoDownloader","delete all old so");
        // Deletes the whole appbrand_so_installed root, not just the current version's
        // subdirectory, so partial installs without a marker are cleared.
        DeviceCheck.deleteRecursively(new File(application.getFilesDir(), "appbrand_so_installed"));
        final File downloadCacheDir = new File(application.getCacheDir(), "appbrand_so_download_cache");
        // The exists check comes first, so an existing cache dir is reused rather than reported as
        // a mkdirs failure.
        if (!downloadCacheDir.exists() && !downloadCacheDir.mkdirs()) {
            installCallback.onFailed(0, "downloadCacheDir mkdirs fail");
            return;
        }
        AnalyticsReporter.reportStart("mp_pangolin_start_download", new JSONObject());
        DownloadUtil.getInstance().download(downloadUrl, downloadCacheDir.getAbsolutePath(), fileName, new DownloadUtil.DownloadCallback() {
            @Override
            public void onSuccess() {
                AppLog2.info("AppbrandSoDownloader","onDownloadSuccess");
                AnalyticsReporter.reportResult("mp_pangolin_network_download_result", "success");
                // Rebuilt from the same directory and file name that were passed to the download
                // call.
                File zipFile = new File(downloadCacheDir, fileName);
                // 解压文件
                File unzipCacheDir = new File(application.getCacheDir(), "appbrand_so_download_unzip_cache");
                try {
                    FileUtils.unzip(zipFile.getAbsolutePath(), unzipCacheDir.getAbsolutePath());
                } catch (Exception e) {
                    AppLog2.warn("AppbrandSoDownloader","UNZIP FAILED", e);
                    installCallback.onFailed(2, "unzip failed");
                    AnalyticsReporter.reportFailure("mp_pangolin_install_result", "failed", "unzip:" + e.getMessage());
                    return;
                }
                // Lists only the top level of the unzip cache; verify.json and __dev__.zip are
                // copied into the install dir along with the libraries.
                File[] cacheSoFileList = unzipCacheDir.listFiles();
                File installDir = getInstallDir(application);
                try {
                    for (File cacheSoFile : cacheSoFileList) {
                        File installFile = new File(installDir, cacheSoFile.getName());
                        FileUtils.copyFile(cacheSoFile, installFile, false);
                    }
                } catch (Throwable e) {
                    AnalyticsReporter.reportFailure("mp_pangolin_install_result", "failed", "copy:" + e.getMessage());
                    installCallback.onFailed(3, Log.getStackTraceString(e));
                    return;
                }
                // The manifest is read from the copy in the install dir, not from the unzip cache.
                String md5FilePath = new File(installDir, "verify.json").getAbsolutePath();
                String md5FileCore = null;
                if (md5FilePath != null && new File(md5FilePath).exists()) {
                    FileInputStream md5FileIn = null;
                    try {
                        md5FileIn = new FileInputStream(md5FilePath);
                        // Reads the whole manifest into memory in 1024-byte chunks and decodes it
                        // as UTF-8.
                        byte[] buffer = new byte[1024];
                        ByteArrayOutputStream md5FileOut = new ByteArrayOutputStream();
                        int read;
                        while ((read = md5FileIn.read(buffer)) != -1) {
                            md5FileOut.write(buffer, 0, read);
                        }
                        md5FileIn.close();
                        md5FileOut.close();
                        md5FileCore = new String(md5FileOut.toByteArray(), "UTF-8");
                    } catch (FileNotFoundException e) {
                        PlatformLog.logError("FileUtil", e);
                    } catch (IOException e) {
                        PlatformLog.logError("FileUtil", e);
                    } finally {
                        if (md5FileIn != null) {
                            try {
                                md5FileIn.close();
                            } catch (IOException e) {
                                PlatformLog.logError("FileUtil", e);
                            }
                        }
                    }
                }
                // result starts true and becomes false when the manifest is missing or empty, is
                // not valid JSON, or any checked file's digest differs.
                boolean result = true;
                if (!TextUtils.isEmpty(md5FileCore)) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(md5FileCore);
                    } catch (Exception e) {
                        AppLog2.debug("AppbrandSoDownloader", "MD5 file not json!");
                    }
                    if(jsonObject != null) {
                        File[] installedFiles;
                        if (installDir.exists() && installDir.isDirectory()) {
                            // Only files accepted by FileNameFilter are hashed; anything it
                            // rejects is never checked.
                            installedFiles = installDir.listFiles(new FileNameFilter());
                        } else {
                            installedFiles = null;
                        }
                        // Each file is hashed in 8192-byte reads and hex-encoded through
                        // StringHelper.bytesToHex.
                        for (File installFile : installedFiles) {
                            String md5Core = null;
                            MessageDigest md5;
                            try {
                                md5 = MessageDigest.getInstance("MD5");
                                if (md5 != null) {
                                    FileInputStream md5In = new FileInputStream(installFile);
                                    byte[] data = new byte[8192];
                                    int count;
                                    while ((count = md5In.read(data, 0, 8192)) > 0) {
                                        md5.update(data, 0, count);
                                    }
                                    md5In.close();
                                    md5Core = StringHelper.bytesToHex(md5.digest());
                                }
                            } catch (Exception e) {
                                AppLog2.printStack(Log.ERROR, "CharacterUtils", e.getStackTrace());
                            }

                            try {
                                // A file with no manifest key throws JSONException, which is only
                                // logged, so files absent from the manifest do not fail
                                // verification.
                                CharSequence shouldCore = (CharSequence) jsonObject.get(installFile.getName());
                                // TextUtils.equals accepts nulls, so a file whose hashing threw
                                // (md5Core null) fails unless its manifest value is also null. The
                                // first mismatch stops the loop.
                                if (!TextUtils.equals(shouldCore, md5Core)) {
                                    result = false;
                                    break;
                                }
                            } catch (JSONException e) {
                                AppLog2.debug("AppbrandSoDownloader", "jsonobj not found target name");
                            }
                        }
                    }else{
                        AppLog2.debug("AppbrandSoDownloader", "jsonObject null");
                        result = false;
                    }
                } else {
                    result = false;
                }

                // On failure the whole version directory is removed, so isInstalled stays false
                // and the next call downloads again.
                if (!result) {
                    AppLog2.error("AppbrandSoDownloader","md5 verify failed");
                    DeviceCheck.deleteRecursively(installDir);
                    AnalyticsReporter.reportFailure("mp_pangolin_install_result", "failed", "verify");
                    installCallback.onFailed(4, "verify failed,delete all");
                } else {
                    //解压文件
                    File bundleZip = new File(unzipCacheDir,"__dev__.zip");
                    EventTracker.Span span = EventTracker.startSpan("unzipJsCoreZip", "so download", String.valueOf(BundleUnzipper.nowMillis()));
                    DeviceCheck.logInfo("AppbrandSoDownloader", "开始解压后下载的基础库");
                    // Stays 0 if the bundle unzip throws, and the version update below is then
                    // skipped.
                    long latestBuiltInBundleVersionCode = 0;
                    try {
                        latestBuiltInBundleVersionCode = BundleUnzipper.unzip(application, bundleZip, "buildin_bundle", false, span);
                        DeviceCheck.logInfo("AppbrandSoDownloader", "解压后下载的基础库完成，版本号：" + latestBuiltInBundleVersionCode);
                    } catch (Exception e) {
                        DeviceCheck.logInfo("AppbrandSoDownloader", e.getMessage());
                    }
                    // The version is saved and pushed to BundleManager only when
                    // AppInitializerProcess reports enabled and the unzip returned a positive
                    // version code.
                    if (AppInitializerProcess.isEnabled(application)) {
                        //添加更新的Bundle版本回调
                        if (latestBuiltInBundleVersionCode > 0) {
                            String version = app.host.applog.util.FileUtils.formatVersion(latestBuiltInBundleVersionCode);
                            BundleUnzipper.saveVersion(application, latestBuiltInBundleVersionCode);
                            BundleManager.getInstance().setBundleVersion(version, app.host.applog.util.FileUtils.readVersion(version));
                        }
                    }

                    // The marker is written only after verification passes, so isInstalled is true
                    // only for a verified install. If createNewFile fails, the error is only
                    // logged and the next call downloads again.
                    final File completeFile = new File(getInstallDir(application), "ok.txt");
                    try {
                        completeFile.createNewFile();
                    } catch (IOException e) {
                        AppLog2.debug("AppbrandSoDownloader", e);
                    }
                    // Runs again so the newly filled directory is added for the current process.
                    injectSoDirs(application);
                    AnalyticsReporter.reportResult("mp_pangolin_install_result", "success");
                    // Other processes are killed before the caller is told of success.
                    ProcessKiller.getInstance().killAllProcess();
                    installCallback.onSuccess(1);
                    AppLog2.error("AppbrandSoDownloader","install all complete");
                }
            }

            @Override
            public void onProgress(int progressCore) {
                AppLog2.info("AppbrandSoDownloader","downloading:"+progressCore);
                // Download progress is always reported as stage 1.
                installCallback.onProgress(1, progressCore);
            }

            @Override
            public void onError(Throwable throwable) {
                AppLog2.info("AppbrandSoDownloader","downloadFailed");
                // The full stack trace is passed to the caller as the failure message.
                installCallback.onFailed(1, Log.getStackTraceString(throwable));
                AnalyticsReporter.reportFailure("mp_pangolin_network_download_result", "failed", Log.getStackTraceString(throwable));
            }
        });
    }

    /**
     * Checks only for the marker written at the end of a verified install.
     */
    public static boolean isInstalled(Context context) {
        return new File(getInstallDir(context), "ok.txt").exists();
    }

    /**
     * Resolves to filesDir/appbrand_so_installed/3.1.2; the download path, the marker and the
     * verification all use this same location.
     */
    public static File getInstallDir(Context context) {
        return new File(context.getFilesDir(), "appbrand_so_installed" + File.separator + "3.1.2");
    }
}
