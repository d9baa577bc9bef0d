package app.sandbox.api

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import app.launch.audio.background.service.BgAudioManager
import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.MiniAppHost
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.ByteArrayOutputStream
import java.io.File

/** The media APIs through the dispatch: images compressed and saved as temp files, the background audio's state. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // images are encoded and decoded for real
class MediaApiTest {
    private val host = MiniAppHost.Host()
    private val png = ByteArrayOutputStream().also {
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    private fun tempFile(answer: String) = File(JSONObject(answer).getString("tempFilePath"))

    @Test
    fun imagesAreCompressedAndSavedAsTempFiles() {
        val src = File(RuntimeEnvironment.getApplication().filesDir, "a.png").apply { writeBytes(png) }
        val compressed = tempFile(host.call("compressImage", """{"src":"${src.path}","quality":50}""").single())
        assertEquals(8, compressed.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }.width)
        assertEquals(listOf("""{"errMsg":"compressImage:fail no such file or directory \/no\/such.png","errNo":21101}"""),
            host.call("compressImage", """{"src":"/no/such.png"}"""))

        val data = android.util.Base64.encodeToString(png, android.util.Base64.NO_WRAP)
        assertTrue(tempFile(host.call("base64ToTempFilePath", """{"base64Data":"data:image/png;base64,$data"}""").single()).readBytes().contentEquals(png))
        assertEquals(listOf("""{"errMsg":"base64ToTempFilePath:fail decode image fail","errNo":21102}"""),
            host.call("base64ToTempFilePath", """{"base64Data":"aGVsbG8="}"""))
    }

    @Test
    fun backgroundAudioPlaysTheStateItIsGiven() {
        val src = "https://audio.example/song.mp3"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(src), ShadowMediaPlayer.MediaInfo(60_000, 0))
        assertEquals(listOf("""{"errMsg":"setBgAudioState:ok"}"""),
            host.call("setBgAudioState", """{"src":"$src","startTime":5,"autoplay":true,"title":"Song"}"""))
        assertTrue(BgAudioManager.getInstance().player.isPlaying)
        assertEquals("Song", BgAudioManager.getInstance().model.title)
        assertEquals(listOf("""{"errMsg":"setBgAudioState:fail Failed to parse state info","errNo":0}"""), host.call("setBgAudioState", """{"title":"no src"}"""))
    }
}
