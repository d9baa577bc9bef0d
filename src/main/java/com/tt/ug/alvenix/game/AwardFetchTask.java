package com.tt.ug.alvenix.game;

/**
 * 领取金币.
 */
public final class AwardFetchTask implements Runnable {

    public final AwardProgressController controller;

    public final String taskKey;

    public AwardFetchTask(AwardProgressController controller, String taskKey) {
        this.controller = controller;
        this.taskKey = taskKey;
    }

    /**
     * Runs on the task thread. If a ready latch exists it waits for it; any exception ends the
     * wait and the request still goes out.
     */
    @Override
    public final void run() {
        if (controller.getReadyLatch() != null) {
            try {
                controller.getReadyLatch().await();
            } catch (Throwable e) {
                // ignore
            }
        }

        boolean isFromAlvenix = false;
        if (controller.getHost() != null) {
            isFromAlvenix = controller.getHost().isFromAlvenix();
            Logger2.logInfo("getAward", "isFromAlvenix: "+ isFromAlvenix);
        }
        AwardResponseHandler handler = new AwardResponseHandler(this, isFromAlvenix);
        // If there is no host, isFromAlvenix is false and this check fails, so getHost() is never
        // dereferenced. Common titles use the common endpoint only when the host has a task key.
        if (AwardProgressController.isCommonTaskTitle(taskKey, isFromAlvenix)) {
            if (controller.getHost().getTaskKey() != null) {
                new CommonTaskDoneRequest(handler, controller.getHost().getTaskKey()).run();
            } else {
                new ReadTaskDoneRequest(handler, isFromAlvenix).run();
            }
            return;
        }
        new ReadTaskDoneRequest(handler, isFromAlvenix).run();
    }
}
