package app.sandbox.api;

import com.bytedance.bdp.ErrorCode;

import java.io.File;

/**
 * Hears a package load: its start (from the kept file or a url), header, progress (in percent), a url that failed
 * with the next one it goes on to, and its end (finished, or failed for good).
 */
public interface DownloadCallback {
    void onDownloadStart(PkgConfig.PackageConfig packageConfig, boolean isLocal, File pkgFile, String url);

    void onHeaderReceived(PkgConfig.PackageConfig packageConfig, PkgHeader headerInfo);

    void onProgress(PkgConfig.PackageConfig packageConfig, int progress, long current, long total);

    void onUrlFailed(PkgConfig.PackageConfig packageConfig, ErrorCode errorCode, String errorStr, String url, String nextUrl);

    void onDownloadFailed(PkgConfig.PackageConfig packageConfig, boolean isLocal, String url, ErrorCode errCode, String errMsg);

    void onDownloadFinished(PkgConfig.PackageConfig packageConfig, File pkgFile, boolean isMainPkg, String url, long duration);
}
