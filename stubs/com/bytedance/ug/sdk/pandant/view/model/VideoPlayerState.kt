// Stands in for the pendant SDK's player state (vendor, not served): which video plays, and whether it plays again
// while the pendant is active.
package com.bytedance.ug.sdk.pandant.view.model

class VideoPlayerState {
    private var playing: String? = null
    private var stoppedWhenActive: String? = null
    private var playingAgainWhenActive = false
    var startPlayTime = 0L

    fun getCurrentPlayingVideo() = playing
    fun isPlayingVideo() = playing != null
    fun isPlayingVideoAgainWhenActive() = playingAgainWhenActive

    fun setOnStartVideo(videoId: String) { playing = videoId }

    fun onStopVideo(videoId: String) {
        if (playing == videoId) playing = null
        playingAgainWhenActive = false
    }

    fun setStopPlayVideoWhenActive(videoId: String) {
        stoppedWhenActive = videoId
        onStopVideo(videoId)
    }

    /** Marks [videoId] playing; true when it is the one that stopped while the pendant was active. */
    fun setPlayVideoWhenActiveAndCheckIsPlayAgain(videoId: String): Boolean {
        playing = videoId
        playingAgainWhenActive = videoId == stoppedWhenActive
        return playingAgainWhenActive
    }
}
