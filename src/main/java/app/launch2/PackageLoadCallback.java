/*
 * Download callback that PreloadManagerImpl passes with each preload request. Every method rejects
 * null for its non-null parameters through Intrinsics, which throws on null; only onFailed does
 * more, logging the failure. Progress, completion, ready files, header info and retries are
 * accepted and otherwise ignored.
 */
package app.launch2;

import com.bytedance.bdp.ErrorCode;

import java.io.File;

import app.runtime.log.AppLog2;
import app.sandbox.api.DownloadCallback;
import app.sandbox.api.HeaderInfo;
import app.sandbox.api.PackageInfo2;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PackageLoadCallback implements DownloadCallback {
  public PackageLoadCallback() {
  }

  @Override
  public void onProgress(@NotNull PackageInfo2.PackageConfig packageConfig, int progress, long currentSize, long totalSize) {
    // Download progress is not tracked here.
    Intrinsics.checkParameterIsNotNull(packageConfig, "packageConfig");
  }

  @Override
  public void onDownloaded(@NotNull PackageInfo2.PackageConfig packageConfig, @NotNull File pkgFile, boolean success, @Nullable String errorCode, long uploadMillis) {
    Intrinsics.checkParameterIsNotNull(packageConfig, "packageConfig");
    Intrinsics.checkParameterIsNotNull(pkgFile, "pkgFile");
  }

  @Override
  public void onPackageFileReady(@NotNull PackageInfo2.PackageConfig packageConfig, boolean isMemory, @NotNull File pkgFile, @Nullable String str) {
    Intrinsics.checkParameterIsNotNull(packageConfig, "packageConfig");
    Intrinsics.checkParameterIsNotNull(pkgFile, "pkgFile");
  }

  @Override
  public void onFailed(@Nullable PackageInfo2.PackageConfig packageConfig, boolean success, @Nullable String errorCode, @NotNull ErrorCode errCode, @NotNull String errMsg) {
    Intrinsics.checkParameterIsNotNull(errCode, "errCode");
    Intrinsics.checkParameterIsNotNull(errMsg, "errMsg");
    // Uses the same log tag as PreloadManagerImpl, so preload failures appear alongside its queue
    // messages.
    AppLog2.e("PreloadRuleManager", "preload error: " + packageConfig + ", " + success + ", " + errorCode + ", " + errCode + ", " + errMsg);
  }

  @Override
  public void onHeaderInfo(@NotNull PackageInfo2.PackageConfig packageConfig, @NotNull HeaderInfo headerInfo) {
    Intrinsics.checkParameterIsNotNull(packageConfig, "packageConfig");
    Intrinsics.checkParameterIsNotNull(headerInfo, "headerInfo");
  }

  @Override
  public void onRetry(@NotNull PackageInfo2.PackageConfig packageConfig, @NotNull ErrorCode errorCode, @NotNull String errorStr, @Nullable String errorCode2, @NotNull String nextUrl) {
    Intrinsics.checkParameterIsNotNull(packageConfig, "packageConfig");
    Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
    Intrinsics.checkParameterIsNotNull(errorStr, "errorStr");
    Intrinsics.checkParameterIsNotNull(nextUrl, "nextUrl");
  }
}
