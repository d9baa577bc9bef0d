/*
 * Reports progress milestones on the tracker's main-thread Handler. It sends the start event once
 * per cycle, then at most one percentage report in each of the 0.2–0.5, 0.5–0.8 and 0.8-and-above
 * bands, guarded by the tracker's flags until resetFlags clears them.
 */
package com.tt.ug.alvenix.game;

public final class ProgressReportRunnable implements Runnable {

    private final FloatPendantServiceImpl.ProgressTracker tracker;
    private final float progress;
    private final String groupId;
    private final String enterFrom;

    public ProgressReportRunnable(FloatPendantServiceImpl.ProgressTracker tracker, float progress, String groupId, String enterFrom) {
        this.tracker = tracker;
        this.progress = progress;
        this.groupId = groupId;
        this.enterFrom = enterFrom;
    }

    @Override
    public void run() {
        if (progress >= 0.0F && !tracker.beginReported) {
            tracker.reportProgressStart(groupId, enterFrom);
            tracker.beginReported = true;
        }

        // Each band fires only if a tick lands in it. For example, a first tick at 0.9 sends the
        // start event and one report at 90, and the lower bands are skipped.
        if (progress < 0.5 && progress >= 0.2 && !tracker.startReported) {
            tracker.reportProgressPercent(progress, groupId);
            tracker.startReported = true;
        }

        if (progress >= 0.5 && progress < 0.8 && !tracker.quarterReported) {
            tracker.reportProgressPercent(progress, groupId);
            tracker.quarterReported = true;
        }

        if (progress >= 0.8 && !tracker.halfReported) {
            tracker.reportProgressPercent(progress, groupId);
            tracker.halfReported = true;
        }

    }

}
