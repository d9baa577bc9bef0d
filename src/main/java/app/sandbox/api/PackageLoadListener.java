/*
 * Callback contract for package loading. It reports step changes, progress, finished main and
 * sub-package counts, completion, success with config and header, and failure with an error code
 * and message; the last three are marked for worker threads.
 */
package app.sandbox.api;

import androidx.annotation.WorkerThread;

import com.bytedance.bdp.ErrorCode;

import org.jetbrains.annotations.NotNull;

public interface PackageLoadListener {
    void onStepChanged(int pkgType);

    void onProgressUpdate(int progress);

    /** The main and sub-packages that finished loading. */
    void onPkgFinished(int mainPkgCount, int subPkgCount);

    @WorkerThread
    void onComplete();

    @WorkerThread
    void onSuccess(@NotNull PkgConfig.PackageConfig packageConfig, @NotNull PkgHeader header);

    @WorkerThread
    void onFailed(@NotNull ErrorCode errorCode, @NotNull String errorMsg);
}
