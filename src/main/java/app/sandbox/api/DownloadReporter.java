package app.sandbox.api;

import com.bytedance.bdp.SubType;

/**
 * Reports how a package download ended ("mp_download_result"): the package, what triggered it, the url, how long it
 * took, the error (null on success), the http status and the length.
 */
public final class DownloadReporter {
    public static final DownloadReporter INSTANCE = new DownloadReporter();

    public void reportDownloadResult(AppInfo2 appInfo, PkgConfig.PackageConfig packageConfig, SubType triggerType, String url, long duration,
                                     String errMsg, int httpStatus, long contentLength) {
        new EventBuilder("mp_download_result", appInfo).addParam("pkg_name", packageConfig == null ? null : packageConfig.name)
                .addParam("request_type", triggerType.getRequestType()).addParam("subpkg_trigger", triggerType).addParam("url", url)
                .addParam("duration", duration).addParam("result_type", errMsg == null ? "success" : "fail").addParam("error_msg", errMsg)
                .addParam("http_status", httpStatus).addParam("content_length", contentLength).report();
    }
}
