/*
 * Declares a context-bound download task whose execute runs on a worker thread and reports its
 * lifecycle through a DownloadCallback.
 */
package app.sandbox.api;

import androidx.annotation.WorkerThread;


import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public abstract class DownloadTaskHandler extends ContextApiBase<AppContext> {

    @WorkerThread
    public abstract void execute(@NotNull DownloadCallback downloadCallback);
    public DownloadTaskHandler(@NotNull AppContext appContext) {
        super(appContext);
        Intrinsics.checkNotNullParameter(appContext, "context");
    }
    /**
     * Only onStart carries data, a file path; pause, resume and stop are bare signals, all
     * expected on a worker thread.
     */
    public interface DownloadCallback {
        @WorkerThread
        public void onStart(@NotNull String filePath);

        @WorkerThread
        public void onPause();

        @WorkerThread
        public void onResume();

        @WorkerThread
        public void onStop();
    }
}
