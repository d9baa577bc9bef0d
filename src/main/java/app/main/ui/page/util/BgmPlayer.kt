package app.main.ui.page.util

import android.content.Context
import android.media.MediaPlayer

/**
 * Plays the background music of the home page from assets (voice/...) on one MediaPlayer: play replaces what was
 * playing, pause and resume keep the position, stop releases the player.
 */
class BgmPlayer private constructor(private val context: Context) {
    private var player: MediaPlayer? = null

    fun play(asset: String, loop: Boolean) {
        stop()
        val mp = MediaPlayer()
        try {
            context.assets.openFd(asset).use { mp.setDataSource(it.fileDescriptor, it.startOffset, it.length) }
            mp.isLooping = loop
            mp.prepare()
            mp.start()
            player = mp
        } catch (e: Exception) {
            // The asset is missing or can't be played: the page stays silent.
            mp.release()
        }
    }

    fun pause() {
        player?.takeIf { it.isPlaying }?.pause()
    }

    fun resume() {
        player?.takeIf { !it.isPlaying }?.start()
    }

    fun stop() {
        player?.release()
        player = null
    }

    companion object {
        private var instance: BgmPlayer? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): BgmPlayer =
            instance ?: BgmPlayer(context.applicationContext).also { instance = it }
    }
}
