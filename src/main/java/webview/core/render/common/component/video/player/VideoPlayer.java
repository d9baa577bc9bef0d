/*
 * Drives an IMediaPlayer for a CoreVideoView by coordinating surface attachment, audio focus,
 * seeking and progress polling through shared fields. Surface callbacks set surfaceReady and
 * surfaceAttached, and startVideo either attaches the stored surface or queues work in
 * pendingActions; onSurfaceCreated later attaches the surface and runs that queue. seekTo clamps
 * targets near the end, then either seeks at once or records pendingSeek, depending on
 * readyToSeek. While the player is actually playing, message 101 polls position and duration every
 * 250 ms and passes them to onProgressChanged. releaseMedia tears down the player, focus, queue
 * and polling and resets the seek state.
 */
package webview.core.render.common.component.video.player;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Message;
import android.view.Surface;

import com.bytedance.bytewebview.nativerender.component.video.view.CoreVideoView;

import java.util.ArrayList;
import java.util.Iterator;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import app.cardview.delegate.HandlerGroup;
import app.player.event.PlayerEvent;
import webview.core.render.common.component.video.handler.LoadingHandler;
import webview.core.render.common.component.video.monitor.VideoLogger;
import webview.core.render.common.component.video.monitor.VideoMonitor;
import webview.core.render.common.component.video.surface.SurfaceCallback;

public class VideoPlayer extends HandlerGroup implements LoadingHandler.Callback2, SurfaceCallback {
    /**
     * Set when focus is lost while playing and the listener pauses; releaseMedia clears it.
     */
    public boolean audioFocusPaused;
    public AudioManager audioManager;
    public boolean autoPlay = true;
    public int bufferPercent = 0;
    public long duration;
    public boolean focusRequired = true;
    public IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
        }
    };
    public IMediaPlayer.OnCompletionListener onCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
        }
    };
    public IMediaPlayer.OnErrorListener onErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int i, int i2) {
            return false;
        }
    };
    public IMediaPlayer.OnInfoListener onInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i2) {
            return false;
        }
    };
    public IMediaPlayer.OnPreparedListener onPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
        }
    };
    public IMediaPlayer.OnSeekCompleteListener onSeekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        }
    };
    public boolean playable = false;
    /**
     * Null after releaseMedia; the methods below check it, or check isPlayerReady, before using
     * it.
     */
    public IMediaPlayer mediaPlayer;
    public int lastState = 0;
    public boolean playbackFinished = false;
    public int playerState = 0;
    /**
     * Work waiting for a surface: addPendingAction creates the list lazily, runPendingActions runs
     * it once onSurfaceCreated attaches a surface, and pauseVideo and releaseMedia drop it.
     */
    public ArrayList<Runnable> pendingActions;
    /**
     * -1 means none; it holds the clamped target when seekTo is called before readyToSeek is set.
     */
    public long pendingSeek = -1;
    public boolean prepared = false;
    /**
     * Values -1, 0 and 1 make isPlayerReady false; pauseVideo sets 4 after an actual pause.
     */
    public int mediaState = 0;
    public boolean readyToSeek = false;
    /**
     * handleMsg reschedules message 101 on this handler, and cancelProgressUpdates removes any
     * queued 101 messages.
     */
    public LoadingHandler progressHandler = new LoadingHandler(this);
    public boolean runningPending;
    /**
     * surfaceAttached means the current surface has been handed to mediaPlayer; surfaceReady means
     * the view has a surface, attached or not.
     */
    public boolean surfaceAttached = false;
    public boolean surfaceReady = false;
    public boolean playbackStopped;
    public Surface surface;
    public long currentPosition;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int i) {
            VideoLogger.getInstance().log("focus change: " + i, true);
            // Codes -1 and -2 are AudioManager's permanent and transient focus loss; other codes,
            // such as a gain or a duckable loss, are only logged, and a loss while not playing
            // changes nothing.
            if ((i == -2 || i == -1) && VideoPlayer.this.isActuallyPlaying()) {
                VideoLogger.getInstance().log("onAudioFocusChange", true);
                audioFocusPaused = true;
                if (mediaPlayer != null) {
                    pauseVideo();
                }
            }
        }
    };
    public int retryCount = 0;
    public int requestedState = -1;
    public PlayerStub retryTarget;
    /**
     * -1 when none; retry sets it from the last polled position, and startVideo seeks there and
     * then resets it to -1.
     */
    public long seekOnStart = -1;
    public CoreVideoView videoView;

    /**
     * Empty hook; subclasses can override it, as with onVideoStarted and onProgressChanged.
     */
    public void onPlaybackReset() {
    }

    /**
     * Returning false makes abandonAudioFocus do nothing.
     */
    public boolean requiresAudioFocus() {
        return true;
    }

    public void onVideoStarted() {
    }

    /**
     * Iterates a snapshot copy so an action can call addPendingAction without breaking the loop;
     * runningPending makes a nested call return at once, and the list is cleared after every
     * action has run.
     */
    private void runPendingActions() {
        if (!this.runningPending) {
            ArrayList<Runnable> arrayList = this.pendingActions;
            if (arrayList != null && !arrayList.isEmpty()) {
                this.runningPending = true;
                Iterator it = new ArrayList(this.pendingActions).iterator();
                while (it.hasNext()) {
                    ((Runnable) it.next()).run();
                }
                this.pendingActions.clear();
                this.runningPending = false;
            }
        }
    }

    public final void clearPendingActions() {
        ArrayList<Runnable> arrayList = this.pendingActions;
        if (arrayList != null && !arrayList.isEmpty()) {
            this.pendingActions.clear();
        }
    }

    /**
     * abandonAudioFocus nulls audioManager after giving up focus, so a repeated call does nothing.
     */
    public void abandonAudioFocus() {
        if (requiresAudioFocus()) {
            AudioManager audioManager = this.audioManager;
            if (audioManager != null && this.audioFocusListener != null) {
                audioManager.abandonAudioFocus(this.audioFocusListener);
                this.audioManager = null;
            }
        }
    }

    // Keeps the seek target out of the last two seconds; restarts playback when near the end or not playing.
    public final long clampSeekPosition(long j) {
        long duration = this.mediaPlayer.getDuration();
        long currentPosition = this.mediaPlayer.getCurrentPosition();
        // Media shorter than 2200 is never clamped or restarted.
        if (duration < 2200) {
            return j;
        }
        // Example: duration 10000 gives j2 8000; a target of 9000 becomes 7800, a target of 10000
        // or more is returned unchanged, and 5000 is kept.
        long j2 = duration - 2000;
        // Captured before any stop or restart, so the final pause restores the earlier paused
        // state.
        boolean z = !isActuallyPlaying();
        if (j >= duration) {
            return j;
        }
        if (j > j2) {
            j = j2 - 200;
        }
        // Only a player that is playing at or before j2 is left alone; for example, current 9500
        // of 10000 stops and restarts it, and a paused player is restarted and then paused again.
        if (currentPosition <= j2 && isPlaying()) {
            return j;
        }
        if (isPlaying()) {
            this.mediaPlayer.stop();
        }
        startVideo();
        if (z) {
            pauseVideo();
        }
        return j;
    }

    @Override
    public void onSurfaceDestroyed(Surface surface) {
        VideoLogger.getInstance().log("textureViewDestroyed", true);
        // Clearing both flags makes the next onSurfaceCreated or startVideo attach a fresh
        // surface; the old surface is released here.
        this.surfaceReady = false;
        Surface surface2 = this.surface;
        if (surface2 != null) {
            surface2.release();
        }
        this.surface = null;
        setKeepScreenOn(false);
        this.surfaceAttached = false;
    }

    /**
     * Each step tolerates an already released state, so repeated calls only log; both seek targets
     * return to -1.
     */
    public void releaseMedia() {
        VideoLogger.getInstance().log("releaseMedia", true);
        IMediaPlayer iMediaPlayer = this.mediaPlayer;
        if (iMediaPlayer != null) {
            iMediaPlayer.release();
            this.mediaPlayer = null;
        }
        abandonAudioFocus();
        clearPendingActions();
        cancelProgressUpdates();
        this.playbackStopped = false;
        this.audioFocusPaused = false;
        this.seekOnStart = -1;
        this.pendingSeek = -1;
    }

    /**
     * True only when a player exists and mediaState is outside -1, 0 and 1; after pauseVideo sets
     * 4 it stays true even though nothing is playing.
     */
    public final boolean isPlayerReady() {
        if (this.mediaPlayer != null) {
            int i = this.mediaState;
            if (!(i == -1 || i == 0 || i == 1)) {
                return true;
            }
        }
        return false;
    }

    public void seekTo(long j) {
        VideoLogger.getInstance().log("seekTo " + j, true);
        if (this.mediaPlayer != null) {
            // Clamping can stop and restart playback before the seek is issued; with no player,
            // seekTo only logs.
            long clampSeekPosition = clampSeekPosition(j);
            cancelProgressUpdates();
            // Before readyToSeek is set, the target is kept in pendingSeek instead of being
            // sought.
            if (this.readyToSeek) {
                this.mediaPlayer.seekTo(clampSeekPosition);
            } else {
                this.pendingSeek = clampSeekPosition;
            }
        }
    }

    public void verifyPlayerReleased() {
        if (this.mediaPlayer != null && !isActuallyPlaying()) {
            throw null;
        }
    }

    public CoreVideoView getVideoView() {
        return this.videoView;
    }

    /**
     * Requires a view set by setVideoView, since there is no null check here.
     */
    public boolean isVideoViewReady() {
        return getVideoView().oQ0oOQOO();
    }

    /**
     * Passes 8 then 0 to the view; startVideo calls this when no surface is ready, before queueing
     * work for onSurfaceCreated.
     */
    public void resetSurfaceView() {
        if (getVideoView() != null) {
            getVideoView().setSurfaceViewVisible(8);
            getVideoView().setSurfaceViewVisible(0);
        }
    }

    public void setPlayable(boolean z) {
        this.playable = z;
    }

    public void runWhenSurfaceReady(Runnable runnable) {
        if (runnable != null) {
            if (this.surfaceReady) {
                runnable.run();
            } else {
                addPendingAction(runnable);
            }
        }
    }

    public boolean isPlaying() {
        IMediaPlayer iMediaPlayer = this.mediaPlayer;
        if (iMediaPlayer != null) {
            return iMediaPlayer.isPlaying();
        }
        return false;
    }

    /**
     * isPlaying asks the player directly, while this also requires isPlayerReady, so a player in
     * mediaState -1, 0 or 1 counts as not playing.
     */
    public boolean isActuallyPlaying() {
        return isPlayerReady() && this.mediaPlayer.isPlaying();
    }

    @Override
    public void onSurfaceCreated(Surface surface) {
        VideoLogger.getInstance().log("textureViewCreated", true);
        this.surfaceReady = true;
        this.surface = surface;
        // Attaches only when a player exists and nothing is attached yet; with no player the
        // surface is just stored for startVideo to attach, and queued actions keep waiting.
        if (!this.surfaceAttached && this.mediaPlayer != null) {
            this.mediaPlayer.setSurface(surface);
            this.surfaceAttached = true;
            runPendingActions();
        }
    }

    public final void addPendingAction(Runnable runnable) {
        if (this.pendingActions == null) {
            this.pendingActions = new ArrayList<>();
        }
        this.pendingActions.add(runnable);
    }

    public void retry() {
        VideoLogger.getInstance().log("retry", true);
        long j = this.currentPosition;
        // Only a positive position is kept: 5000 makes the next startVideo seek to 5000, while 0
        // leaves seekOnStart unchanged.
        if (j > 0) {
            this.seekOnStart = j;
        }
        PlayerStub playerStub = this.retryTarget;
        if (playerStub != null) {
            handleStub(playerStub);
        }
    }

    @Override
    public void handleMsg(Message message) {
        // Message 101 is the progress poll: it refreshes currentPosition and duration, reports
        // duration to VideoMonitor, and calls onProgressChanged only when the duration is
        // positive.
        if (message.what == 101) {
            IMediaPlayer iMediaPlayer = this.mediaPlayer;
            if (iMediaPlayer != null) {
                long currentPosition2 = iMediaPlayer.getCurrentPosition();
                long duration2 = this.mediaPlayer.getDuration();
                this.currentPosition = currentPosition2;
                this.duration = duration2;
                VideoMonitor.getInstance().setDuration(duration2);
                VideoLogger.getInstance().log("Duration: " + duration2 + " current: " + currentPosition2, false);
                if (duration2 > 0) {
                    onProgressChanged(currentPosition2, duration2);
                }
            }
            // Reschedules itself every 250 ms only while actually playing, so polling stops on its
            // own after a pause or release.
            if (isActuallyPlaying()) {
                this.progressHandler.sendMessageDelayed(this.progressHandler.obtainMessage(101), 250);
            }
        }
    }

    public void resumeView() {
        if (getVideoView() != null) {
            getVideoView().Qo0000QOQoQ0();
        }
    }

    public void stopView() {
        if (getVideoView() != null) {
            getVideoView().oOO0();
        }
    }

    public void handleStub(PlayerStub playerStub) {
        if (playerStub != null) {
            throw null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
        if (this.mediaPlayer != null) {
            // The new surface is set on the player before the old one is released; both flags stay
            // unchanged, and with no player the texture is ignored.
            Surface surface2 = new Surface(surfaceTexture);
            this.mediaPlayer.setSurface(surface2);
            Surface surface3 = this.surface;
            if (surface3 != null) {
                surface3.release();
            }
            this.surface = surface2;
        }
    }

    public void onProgressChanged(long j, long j2) {
    }

    public void startVideo() {
        VideoLogger.getInstance().log("startVideo", true);
        this.playbackStopped = false;
        if (this.mediaPlayer != null) {
            // A positive seekOnStart, set by retry, is applied before the surface step and reset
            // to -1 at the end.
            long j = this.seekOnStart;
            if (j > 0) {
                this.mediaPlayer.seekTo(j);
            }
            // With no surface, the view is cycled and the follow-up is queued, to run when
            // onSurfaceCreated attaches the surface.
            if (!this.surfaceReady) {
                resetSurfaceView();
                runWhenSurfaceReady(new Runnable() {
                    @Override
                    public void run() {
                        VideoPlayer.this.verifyPlayerReleased();
                    }
                });
            } else if (this.mediaPlayer != null) {
                Surface surface2 = this.surface;
                // A stored but unattached surface, for example one created while no player
                // existed, is attached here.
                if (surface2 != null && !this.surfaceAttached) {
                    VideoLogger.getInstance().log("set surface :" + this.surface, true);
                    this.mediaPlayer.setSurface(this.surface);
                    this.surfaceAttached = true;
                }
                verifyPlayerReleased();
            }
            // playerState 3 is set in both surface branches, even while the start still waits for
            // a surface.
            this.playerState = 3;
            this.seekOnStart = -1;
            return;
        }
        handleStub(this.retryTarget);
    }

    public void cancelProgressUpdates() {
        LoadingHandler loadingHandler = this.progressHandler;
        if (loadingHandler != null) {
            loadingHandler.removeMessages(101);
        }
    }

    public final void setKeepScreenOn(boolean z) {
        VideoLogger.getInstance().log("setKeepScreenOn" + z, true);
        if (getVideoView() != null) {
            getVideoView().Oo0O(z);
        }
    }

    public void pauseVideo() {
        VideoLogger.getInstance().log("pauseVideo", true);
        handleEvent(new PlayerEvent(104));
        // Dropping queued actions keeps work that waits for a surface from running after the
        // pause.
        clearPendingActions();
        // Only a ready, playing player is paused and given mediaState 4; playerState becomes 4 in
        // every case.
        if (isPlayerReady() && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
            this.mediaState = 4;
        }
        this.playerState = 4;
    }

    /**
     * Registers this player as the view's callback; a null view is stored without registering.
     */
    public void setVideoView(CoreVideoView coreVideoView) {
        this.videoView = coreVideoView;
        if (coreVideoView != null) {
            coreVideoView.setVideoViewCallback(this);
        }
    }
}
