/*
 * Copies a stream into a file under the app's files directory. It keeps a JSON record of that
 * file's path and cache time in a ProductSpCache store, keyed by the record key. loadRecord
 * returns a record only when the stored path is non-empty, the time is positive and the file still
 * exists. Otherwise it returns null.
 */
package com.tt.ug.alvenix.game

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import org.json.JSONObject

object HtmlPool {
    private const val TAG = "HtmlPool"
    private const val RECORDS_STORE = "pangrowth_alvenix_html_records"

    private fun saveStreamToFile(fileName: String, inputStream: InputStream): String {
        val context = AlveNixConfigManager.getInstance().context
        val baseDir = File("${context.getFilesDir().getAbsoluteFile()}/pangrowth_alvenix")
        val file = File("${baseDir.getAbsolutePath()}/$fileName")

        if (!baseDir.exists()) {
            baseDir.mkdir()
        }

        if (file.exists()) {
            file.delete()
        }

        FileOutputStream(file.absolutePath).use { outputStream ->
            val buffer = ByteArray(2048)
            var n: Int
            // read returns -1 at the end of the stream. A zero-length read writes nothing and the
            // loop goes on. Only the output stream is closed by use, so the input stream stays
            // open for the caller.
            while (inputStream.read(buffer).also { n = it } >= 0) {
                outputStream.write(buffer, 0, n)
            }
        }
        return file.absolutePath
    }

    private fun saveRecord(record: HtmlCacheRecord) {
        val store = ProductSpCache.getInstance(
            AlveNixConfigManager.getInstance().context,
            RECORDS_STORE
        )
        val json = JSONObject()
        json.put("filePath", record.filePath)
        json.put("cacheTime", record.cacheTime)
        store.putString(record.key, json.toString())
    }

    private fun loadRecord(key: String): HtmlCacheRecord? {
        val store = ProductSpCache.getInstance(
            AlveNixConfigManager.getInstance().context,
            RECORDS_STORE
        )
        // A missing or blank entry means there is no record.
        val jsonStr = store.getString(key, "")?.takeIf { it.isNotBlank() } ?: return null
        val json = JSONObject(jsonStr)
        val filePath = json.optString("filePath")
        val cacheTime = json.optLong("cacheTime")
        // optLong gives 0 for a missing time, so entries without one are rejected here too.
        if (filePath.isEmpty() || cacheTime <= 0 || !File(filePath).exists()) {
            return null
        }
        return HtmlCacheRecord(key, filePath, cacheTime)
    }
}
