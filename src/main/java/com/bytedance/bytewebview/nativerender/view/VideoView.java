/*
 * Builds its controller in the constructor and substitutes VideoEventListener for it. That
 * controller forwards started, state-change and reset events to eventListener as onReady,
 * onStateChanged and onFinished. release pauses if the controller is ready, frees the media, and
 * turns a landscape Activity back to portrait. The layout overrides only add debug logging.
 */
package com.bytedance.bytewebview.nativerender.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.MotionEvent;
import android.view.View;

import renderer.webview.nativeview.core.RenderLog;
import renderer.webview.nativeview.core.component.video.controller.VideoController;
import renderer.webview.nativeview.core.component.video.VideoStateListener;

public class VideoView extends BaseVideoView {
    public VideoStateListener eventListener;

    public VideoView(Context context) {
        super(context);
        // initView reaches the overridden createVideoController, so the controller here is always
        // a VideoEventListener.
        super.initView();
    }

    @Override
    public VideoController createVideoController() {
        return new VideoEventListener();
    }

    public View getView() {
        return this;
    }

    /**
     * Static accessor the inner controller uses to reach the outer view's listener.
     */
    public static VideoStateListener getEventListener(VideoView view) {
        return view.eventListener;
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        if (getParent() == null) {
            RenderLog.logDebug("VideoView", "requestLayout parent is null");
        } else {
            getLayoutTransition();
            // Logs whether the parent already has a layout pending and whether this view's layout
            // is suppressed.
            RenderLog.logDebug("VideoView", "requestLayout isLayoutRequested:",
                    getParent().isLayoutRequested(), ",isLayoutSuppressed=", isLayoutSuppressed());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        RenderLog.logDebug("VideoView", "onMeasure id =");
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        RenderLog.logDebug("VideoView", "onLayout id =");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Same as release.
     */
    public void releaseVideo() {
        release();
    }

    public final void release() {
        RenderLog.logInfo("VideoView", "release");
        // Pauses only when the controller reports its view ready, but releases the media in every
        // case.
        if (getVideoController().isVideoViewReady()) {
            pausePlayback();
        }
        getVideoController().releaseMedia();
        if (getContext() instanceof Activity) {
            // Only the exact SCREEN_ORIENTATION_LANDSCAPE value is switched to portrait; other
            // orientations are left alone, as is a context that is not an Activity.
            if (((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    public boolean isPlaying(){
        return getVideoController().isActuallyPlaying();
    }

    /**
     * Controller that forwards playback events to the outer view's eventListener after running the
     * base handling. The listener must be assigned before these events fire, since the forwards
     * call it without a null check.
     */
    public class VideoEventListener extends VideoController {

        public VideoEventListener() {
        }

        @Override
        public void pauseView() {
            super.pauseView();
        }

        @Override
        public void onVideoStarted() {
            super.onVideoStarted();
            // Video start is reported to the listener as onReady.
            VideoView.getEventListener(VideoView.this).onReady();
        }

        @Override
        public void onProgressChanged(long currentPosition, long duration) {
            super.onProgressChanged(currentPosition, duration);
        }

        @Override
        public void resumeView() {
            super.resumeView();
        }

        @Override
        public void onStateChanged(boolean playWhenReady, int playbackState) {
            super.onStateChanged(playWhenReady, playbackState);
            // Passes the play-when-ready flag and playback state through unchanged.
            VideoView.getEventListener(VideoView.this).onStateChanged(playWhenReady, playbackState);
        }

        @Override
        public void onPlaybackReset() {
            super.onPlaybackReset();
            // A playback reset is reported to the listener as onFinished.
            VideoView.getEventListener(VideoView.this).onFinished();
        }
    }
}
