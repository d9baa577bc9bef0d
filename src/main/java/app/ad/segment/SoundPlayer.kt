package app.ad.segment

import android.content.Context
import android.media.MediaPlayer
import androidx.annotation.RawRes

/**
 * Plays the short sounds of the popups and games (res/raw ids the callers pass), each once, on its own player
 * that is released when the sound ends.
 */
class SoundPlayer private constructor() {

    fun play(context: Context?, @RawRes rawRes: Int) {
        // create returns null when the sound can't be opened; nothing plays then.
        val player = context?.let { MediaPlayer.create(it, rawRes) } ?: return
        player.setOnCompletionListener { it.release() }
        player.start()
    }

    companion object {
        private val instance = SoundPlayer()

        @JvmStatic
        fun getInstance(): SoundPlayer = instance
    }
}
