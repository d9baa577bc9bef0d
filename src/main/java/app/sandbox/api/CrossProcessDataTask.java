package app.sandbox.api;

import com.tt.miniapphost.process.data.CrossProcessDataEntity;

public final class CrossProcessDataTask implements Runnable {
    public final CrossProcessDataEntity dataEntity;
    public final int taskId;
    public final boolean notify;

    @Override
    public void run() {
        // The answer is delivered before the callback is dropped; when notify is false the callback
        // stays for more answers.
        ProcessMessageRouter.getInstance().dispatchCallback(this.taskId, this.dataEntity);
        if (this.notify) {
            ProcessMessageRouter.getInstance().remove(this.taskId);
        }

    }

    public CrossProcessDataTask(int taskId, CrossProcessDataEntity dataEntity, boolean notify) {
        this.taskId = taskId;
        this.dataEntity = dataEntity;
        this.notify = notify;
    }
}
