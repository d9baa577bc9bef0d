/*
 * Wraps a VideoController in a RelativeLayout. initController builds the controller through an
 * overridable factory, adds a bottom, a full-screen and a top plugin layer in that order, and
 * attaches the controller to this view. The constructors do not call it, so a subclass must.
 * Playback methods delegate to the controller and do nothing before it exists. pause and resume
 * pass through a paused-by-user flag.
 */
package com.bytedance.bytewebview.nativerender.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.RelativeLayout;

import renderer.webview.nativeview.core.component.video.controller.VideoController;
import renderer.webview.nativeview.core.component.video.plugin.layer.fullscreen.FullScreenLayer;
import renderer.webview.nativeview.core.component.video.plugin.layer.bottom.BottomLayer;
import renderer.webview.nativeview.core.component.video.plugin.layer.top.TopLayer;

public class BaseVideoView extends RelativeLayout {
    public VideoController videoController;

    public FullScreenLayer videoPlayer;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * No controller is created here; initView must run before playback calls have any effect.
     */
    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public void pausePlayback() {
        if (videoController != null)
            videoController.pauseView();
    }

    public void initController() {
        // Factory hook; subclasses return their own controller type here.
        videoController = createVideoController();
        videoController.addPlugin(new BottomLayer());
        // The full-screen layer is kept in a field so setSupportFullScreen can reach it later.
        videoPlayer = new FullScreenLayer();
        videoController.addPlugin(videoPlayer);
        videoController.addPlugin(new TopLayer());
        videoController.attachTo(getContext(), this);
    }

    public void resumePlayback() {
        if (videoController != null) {
            // Clears the paused-by-user flag that stopPlayback sets before resuming.
            videoController.setPausedByUser(false);
            videoController.resumeVideo();
        }
    }

    public void initView() {
        initController();
    }

    public TextureView getRenderView() {
        // Unlike the playback methods this has no null guard, so initController must have run
        // first.
        return videoController.getTextureView();
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public VideoController createVideoController() {
        return new VideoController();
    }

    public void stopPlayback() {
        if (videoController != null) {
            videoController.setPausedByUser(true);
            videoController.stopVideo();
        }
    }

    public void setSupportFullScreen(boolean supportFullScreen) {
        // Ignored until initController has created the full-screen layer.
        if (videoPlayer != null) {
            videoPlayer.setFullScreenSupported(supportFullScreen);
        }
    }
}
