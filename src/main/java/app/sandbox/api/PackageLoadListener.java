package app.sandbox.api;

import androidx.annotation.WorkerThread;

import com.bytedance.bdp.v5;

import org.jetbrains.annotations.NotNull;

public interface PackageLoadListener {
    void onStepChanged(int pkgType);

    void onProgressUpdate(int progress, int total);

    /**
     * These completion callbacks run on a worker thread; UI work must be posted elsewhere.
     */
    @WorkerThread
    void onComplete();

    @WorkerThread
    void onSuccess(@NotNull PkgConfig.PackageConfig packageConfig, @NotNull PkgHeader header);

    @WorkerThread
    void onFailed(@NotNull v5 errorCode, @NotNull String errorMsg);
}
