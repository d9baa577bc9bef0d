package app.sandbox.api

import android.content.Context
import app.log.Log2
import org.json.JSONObject
import java.io.File

/**
 * The templates of a card group as the card server keeps them (the group's url in the card's meta): config.json and
 * each card's template are downloaded once into the group's version directory, and read from there.
 */
class ServerTemplateProvider(private val context: Context, private val meta: CardMeta) : BaseTemplateProvider() {
    override fun getPriority() = 0

    override fun getName() = "server"

    override fun getGroupDirectory(groupId: String, from: BridgeCallback?): String? =
        File(context.cacheDir, "onecard/$groupId/${meta.version}").path

    override fun shouldLoadGroupConfig(groupId: String, from: BridgeCallback?): Boolean {
        val dir = File(getGroupDirectory(groupId, from)!!)
        val config = File(dir, "config.json")
        if (config.isFile) return true
        val configData = download("config.json") ?: return false
        val cards = JSONObject(String(configData)).optJSONObject("android")?.optJSONArray("card_list")
        val parts = HashMap<File, ByteArray>()
        for (i in 0 until (cards?.length() ?: 0)) {
            val path = cards!!.getJSONObject(i).optString("card_template_path")
            val file = File(dir, path)
            // a template is kept only inside the group's directory
            if (!file.canonicalPath.startsWith(dir.canonicalPath + File.separator)) continue
            parts[file] = download(path) ?: return false
        }
        for ((file, data) in parts) file.apply { parentFile?.mkdirs() }.writeBytes(data)
        config.writeBytes(configData)
        return true
    }

    private fun download(path: String): ByteArray? {
        val response = NetworkApi.instance.get2(context, meta.groupUrl + path, null)
        if (!response.isSuccess) Log2.w("ServerTemplateProvider", "download failed", meta.groupUrl + path, response.statusCode)
        return if (response.isSuccess) response.bytes() else null
    }

    override fun request(entry: String, params: String, callback: BridgeCallback?): CardTemplate? {
        var template: CardTemplate? = null
        send(entry, params, callback) { template = it }
        return template
    }
}
