package app.sandbox.api;

import com.tt.miniapphost.process.data.CrossProcessDataEntity;

public final class CrossProcessDataTask implements Runnable {
    public final CrossProcessDataEntity dataEntity;
    public final int taskId;
    public final boolean notify;

    @Override
    public void run() {
        // Dispatch runs before acknowledge, so an acknowledgement always follows delivery. When
        // notify is false, none is sent.
        ProcessMessageRouter.getInstance().dispatch(this.taskId, this.dataEntity);
        if (this.notify) {
            ProcessMessageRouter.getInstance().acknowledge(this.taskId);
        }

    }

    public CrossProcessDataTask(int taskId, CrossProcessDataEntity dataEntity, boolean notify) {
        this.taskId = taskId;
        this.dataEntity = dataEntity;
        this.notify = notify;
    }
}
