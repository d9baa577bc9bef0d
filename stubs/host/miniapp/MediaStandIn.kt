// Stand-in for the mini-app runtime's media service: images are compressed and base64 data saved as temp files in
// the app's cache (miniapp_temp); choosing, saving and uploading media need the vendor's pickers and answer that
// they are not supported.
package host.miniapp

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import app.sandbox.api.ApiContext
import app.sandbox.api.FileInfoEntity
import app.sandbox.api.MediaApi
import com.bytedance.bdp.appbase.service.protocol.media.entity.BdpMediaEntity
import java.io.File
import java.io.IOException

class MediaStandIn(context: ApiContext) : MediaApi(context) {
    private val tempDir get() = File(context.applicationContext.cacheDir, "miniapp_temp").apply { mkdirs() }

    override fun compressImage(src: String, quality: Int, callback: Callback) {
        val file = File(src)
        if (!file.exists()) return callback.onFailed(1, src)
        if (!file.canRead()) return callback.onFailed(2, src)
        val bytes = file.readBytes()
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return callback.onFailed(4, src)
        val out = File.createTempFile("compressed", ".jpg", tempDir)
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality.coerceIn(0, 100), it) }
        callback.onSuccess(out.absolutePath)
    }

    override fun saveBase64ToTempFile(base64Data: String, callback: Callback2<String>) {
        val bytes = try {
            Base64.decode(base64Data.substringAfter("base64,"), Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            return callback.onFailed(5, e.toString())
        }
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        if (options.outWidth <= 0) return callback.onFailed(4, "not an image")
        try {
            val out = File.createTempFile("base64", ".img", tempDir).apply { writeBytes(bytes) }
            callback.onSuccess(out.absolutePath)
        } catch (e: IOException) {
            callback.onFailed(8, e.toString())
        }
    }

    override fun chooseMedia(mediaType: Int, count: Int, sourceType: Int, callback: Callback2<List<BdpMediaEntity>>) = callback.onFailed(0, UNSUPPORTED)
    override fun readFile(filePath: String, callback: Callback2<String>) = callback.onFailed(0, UNSUPPORTED)
    override fun getFileInfo(filePath: String, callback: Callback2<FileInfoEntity>) = callback.onFailed(0, UNSUPPORTED)
    override fun saveMedia(filePath: String, mediaType: Int, callback: Callback2<String>) = callback.onFailed(0, UNSUPPORTED)
    override fun removeMedia(contentUri: String, callback: VoidCallback) = callback.onFailed(0, UNSUPPORTED)
    override fun uploadFile(url: String, filePaths: List<String>, timeout: Int?, id: String?, callback: VoidCallback) =
        callback.onFailed(0, UNSUPPORTED)

    private companion object {
        const val UNSUPPORTED = "feature is not supported in app"
    }
}
