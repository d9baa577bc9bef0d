package app.sandbox.api;

/**
 * Loads the mini-app's sub-packages by name: a task per load, whose progress and end go to its callback.
 */
public abstract class SubPackageLoader extends ContextApiBase<AppContext> {
    public SubPackageLoader(AppContext context) {
        super(context);
    }

    /** The load's task, or null when the mini-app has no sub-package of that name. */
    public abstract Task load(String name, Callback callback);

    public abstract void start(Task task);

    public interface Task {
        int getTaskId();
    }

    public interface Callback {
        void onSuccess(int taskId);

        void onFail(int taskId, String errMsg);

        void onProgress(int taskId, int progress, long bytesWritten, long totalBytes);
    }
}
