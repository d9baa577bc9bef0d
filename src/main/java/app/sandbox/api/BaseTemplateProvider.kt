/*
 * Reads a group's config.json from a group directory and parses each card entry into an
 * AppRouteInfo keyed by card id, then loads a chosen card's template bytes from a path kept inside
 * that directory. A request enters at send and goes to sendAsync, which loads the config only when
 * shouldLoadGroupConfig allows it. It then hands the result to a MapValueLookup built from a
 * callback and the card id. The callback calls loadTemplateByCardConfig, which reads the file
 * through openInputStreamByPath and reports a CardTemplate or null to the BridgeOptions.
 * Subclasses supply the group directory and the load decision.
 */
package app.sandbox.api

import android.net.Uri
import androidx.annotation.WorkerThread
import app.log.Log2
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

abstract class BaseTemplateProvider : MessageChannel{
    /**
     * Thread-safe map from a string key to GroupConfig, exposed to Java as a public field with no
     * getter.
     */
    @JvmField
    val groupConfigCache = ConcurrentHashMap<String, GroupConfig>()

    @WorkerThread
    open fun loadGroupConfig(groupId: String, from:BridgeCallback?): GroupConfig? {
        Log2.error("TemplateProvider", "[$name] loadGroupConfig by group id $groupId")
        var groupConfig: GroupConfig? = null
        // Null when the subclass gives no group directory, so nothing is read.
        val configJsonPath = getConfigJsonPath(groupId,from)
        if (configJsonPath == null) {
            Log2.verbose("TemplateProvider", "[$name] config.json file is null")
            return null
        }
        // load data from config json path
        val inputStream = openInputStreamByPath(configJsonPath)
        if (inputStream != null) {
            try {
                // use closes the reader and the wrapped stream even when readText throws.
                val configData = BufferedReader(InputStreamReader(inputStream)).use(BufferedReader::readText)
                val configJsonObject = JSONObject(configData)
                // A missing "version" becomes an empty string rather than null.
                val groupVersion = configJsonObject.optString("version", "")
                val androidObj = configJsonObject.optJSONObject("android")
                val cardListArray = androidObj?.optJSONArray("card_list")
                var appRouteInfo: AppRouteInfo
                val routerInfoArray = HashMap<String, AppRouteInfo>()
                // A missing "android" object or "card_list" array gives a bound of 0, so a config
                // with no cards still yields a GroupConfig with an empty map.
                for (i in 0 until (cardListArray?.length() ?: 0)) {
                    val cardObj = cardListArray?.optJSONObject(i)
                    // Entries that are not JSON objects come back null from optJSONObject and are
                    // skipped.
                    cardObj?.apply {
                        val cardVer = optString("card_version", "")
                        val cardId = optString("card_id", "")
                        val cardPath = optString("card_template_path", "")
                        val cardDesc = optString("desc")
                        val fetchRes = optBoolean("fetch_res", false)
                        val cardIdHttpPrefixList = ArrayList<String>()
                        val cardHttpPrefixArray = optJSONArray("res_http_prefix")
                        for (ci in 0 until (cardHttpPrefixArray?.length() ?: 0)) {
                            cardHttpPrefixArray?.optString(ci)?.also {
                                cardIdHttpPrefixList.add(it)
                            }
                        }
                        val extraJsonObject = optJSONObject("extra")
                        appRouteInfo =
                            AppRouteInfo(cardVer, cardId, cardPath, cardDesc, fetchRes, cardIdHttpPrefixList, extraJsonObject)
                        // Entries sharing a card_id, including entries that lack one, overwrite
                        // earlier ones, so the last entry wins.
                        routerInfoArray[cardId] = appRouteInfo
                    }
                }
                // Reached only if the whole parse succeeds; an exception anywhere above leaves
                // groupConfig null.
                groupConfig = GroupConfig(groupVersion, routerInfoArray)
            } catch (e: Exception) {
                // an unreadable or malformed config leaves groupConfig null
            }
        } else {
            Log2.verbose("TemplateProvider", "[$name] inputStream is null")
            return null
        }
        return groupConfig?.apply {
            Log2.error("TemplateProvider", "[$name] loadGroupConfig is $this")
        } ?: run {
            Log2.verbose("TemplateProvider", "[$name] parse groupConfig fail")
            null
        }
    }

    @WorkerThread
    override fun send(
        groupId: String,
        cardId: String,
        from:BridgeCallback?,
        to:BridgeOptions?
    )
    {
        // Reports null to the caller when it is given no card entry. Otherwise it loads and passes
        // on the template, which can itself be null.
        val valueLookup: (AppRouteInfo?) -> Unit =  {cardConfig ->
            if (cardConfig == null) {
                to?.onResult(null)
            }
            else {
                val cardTemplate = loadTemplateByCardConfig(groupId, cardConfig, from)
                to?.onResult(cardTemplate)
            }
        }
        // The lookup runs on this thread while sendAsync runs, because sendAsync invokes its
        // callback before returning.
        sendAsync(groupId,from,MapValueLookup(valueLookup,cardId))
    }

    @WorkerThread
    abstract fun getGroupDirectory(groupId: String ,from:BridgeCallback?):String?

    @WorkerThread
    override fun sendAsync(
        groupId: String,
        from:BridgeCallback?,
        to:((GroupConfig?)->Unit)?
    ){
        Log2.error("TemplateProvider", "[$name] fetchAndLoadGroupConfig , group id is $groupId")
        var groupConfig: GroupConfig? = null

        // When this is false the callback still runs, but it receives null and no file is read.
        if (shouldLoadGroupConfig(groupId,from)) {
            groupConfig = loadGroupConfig(groupId,from)
        }
        to?.invoke(groupConfig)
    }

    abstract fun shouldLoadGroupConfig(groupId: String,from:BridgeCallback?): Boolean

    @WorkerThread
    open fun loadTemplateByCardConfig(
        groupId: String,
        cardConfig: AppRouteInfo,
        from:BridgeCallback?
    ): CardTemplate? {
        Log2.error("TemplateProvider", "[$name] loadTemplateByCardConfig, groupId is $groupId and cardId is ${cardConfig.appId}")
        val cardInfoCardPath = cardConfig.path
        // A card path that escapes the group directory, such as "../x", resolves to null and the
        // load fails below.
        val cardPathCurrent = getGroupDirectory(groupId,from)?.let{
            resolveInsideDirectory(it, cardInfoCardPath)
        }?.path

        if (cardPathCurrent == null) {
            Log2.verbose(
                "TemplateProvider",
                "[$name] loadTemplateByCardConfig fail due to getTemplatePath null"
            )
            return null
        }


        var cardTemplate: CardTemplate? = null
        // The whole file is read into memory. A read error and an empty file both give null.
        val templateData = openInputStreamByPath(cardPathCurrent)?.let {
            inputStream ->
            try {
                BufferedInputStream(inputStream).use {
                    bufferedInputStream ->
                    ByteArrayOutputStream().use {
                        outputStream ->
                        bufferedInputStream.copyTo(outputStream)
                        outputStream.toByteArray()
                    }
                }
            } catch (e: Exception) {
                null
            }
        }?.takeIf { it.isNotEmpty() }
        // A failure to build the file URI leaves uri null but does not stop the template from
        // being created.
        val uri = try {
            Uri.Builder().scheme("file")
                .path(cardPathCurrent)
                .build()
        } catch (e: Exception) {
            null
        }
        if (templateData != null) {
            cardTemplate = CardTemplate(
                templateData,
                groupId,
                cardConfig.appId,
                from
            ).apply {
                this.uri = uri
                name
            }
        } else {
            Log2.verbose(
                "TemplateProvider",
                "[$name] loadTemplateByCardConfig fail due to getTemplateData null"
            )
        }
        return cardTemplate
    }

    @WorkerThread
    open fun openInputStreamByPath(path: String): InputStream? {
        var fis: InputStream? = null
        val file = File(path)
        if (file.exists()) {
            if (file.isFile) {
                // normal case
                try {
                    fis = file.inputStream()
                } catch (e: IOException) {
                    Log2.verbose("TemplateProvider", "[$name] getInputStreamByPath: create fis fail")
                }
            } else {
                // uncommon case
                Log2.verbose("TemplateProvider", "[$name] file is not a file, delete whatever")
                // A non-directory non-file at the path is deleted so a later write can create
                // a regular file there. A directory is left in place. This call still returns null.
                try {
                    if (!file.isDirectory) file.delete()
                } catch (e: IOException) {
                }
            }
        } else {
            Log2.verbose("TemplateProvider", "[$name] getInputStreamByPath: file $path is not exist")
        }
        return fis
    }

    /**
     * Compares canonical forms, so symlinks and ".." are resolved first. Path.startsWith matches
     * whole name elements, so "/d/g2" is not inside "/d/g". With baseDir "/d/g" and child
     * "../h/a", the target is "/d/h/a", which gives null. The returned File is the uncanonicalized
     * target.
     */
    private fun resolveInsideDirectory(baseDir: String, child: String): File? {
        val target = File(baseDir, child)
        return try {
            val base = File(baseDir, "").canonicalFile
            if (target.canonicalFile.toPath().startsWith(base.toPath())) target else null
        } catch (e: IOException) {
            null
        }
    }

    @WorkerThread
    open fun getConfigJsonPath(groupId: String,from:BridgeCallback?): String? {
        // The file name is fixed, so the result is always directly inside the group directory and
        // needs no containment check.
        return getGroupDirectory(groupId,from)?.let {
            File(it).resolve("config.json")
        }?.path
    }
}
