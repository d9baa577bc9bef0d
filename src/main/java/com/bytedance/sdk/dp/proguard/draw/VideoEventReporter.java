/*
 * Turns video and ad-video player events into start and stop calls on an optional PlayTracker,
 * each tagged with a reason string. Stop events reach a non-null tracker unconditionally. Start
 * events pass only when the tracker is not already started and playback has not completed.
 * Completion latches until setPosition, so a replay after completion does not restart tracking,
 * and a null tracker makes every event a no-op.
 */
package com.bytedance.sdk.dp.proguard.draw;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.proguard.bo.DrawItem;
import com.bytedance.sdk.dp.proguard.track.PlayTracker;

public class VideoEventReporter {

    @Nullable
    private PlayTracker listener;
    private int position = 0;
    // Once playback has completed, play events no longer restart the tracker.
    private boolean completed = false;

    public VideoEventReporter(@Nullable PlayTracker listener) {
        this.listener = listener;
    }

    /**
     * Clears the completion latch, so after onVideoComplete and then setPosition(3), the next
     * onVideoPlay starts the tracker again.
     */
    public void setPosition(int position) {
        this.position = position;
        completed = false;
    }

    public void onVideoPause(DrawItem drawItem) {
        if (listener != null) {
            listener.stop("onVideoPause");
        }
    }

    /**
     * Example: play starts the tracker, pause stops it, and play starts it again. Complete then
     * stops it and latches, so a further play does nothing.
     */
    public void onVideoPlay(DrawItem drawItem) {
        if (listener != null && !listener.isStarted()) {
            if (!completed) {
                listener.start("onVideoPlay");
            }
        }
    }

    public void onVideoComplete(DrawItem drawItem) {
        completed = true;
        if (listener != null) {
            listener.stop("onVideoComplete");
        }
    }

    /**
     * Unlike the two complete events, this stop leaves the latch clear, so a later play restarts
     * tracking.
     */
    public void onVideoOver(DrawItem drawItem) {
        if (listener != null) {
            listener.stop("onVideoOver");
        }
    }

    /**
     * Reports the same reason as onVideoPlay, so the tracker sees both events as one.
     */
    public void onVideoPlayStart(DrawItem drawItem) {
        if (listener != null && !listener.isStarted()) {
            if (!completed) {
                listener.start("onVideoPlay");
            }
        }
    }

    public void onADVideoError() {
        if (listener != null) {
            listener.stop("onADVideoError");
        }
    }

    public void onADVideoComplete() {
        completed = true;
        if (listener != null) {
            listener.stop("onADVideoComplete");
        }
    }

    public void onADVideoPause() {
        if (listener != null) {
            listener.stop("onADVideoPause");
        }
    }

    public void onADVideoContinue() {
        if (listener != null && !listener.isStarted()) {
            if (!completed) {
                listener.start("onADVideoContinue");
            }
        }
    }

    public void onADVideoPlay() {
        if (listener != null && !listener.isStarted()) {
            if (!completed) {
                listener.start("onADVideoPlay");
            }
        }
    }
}
