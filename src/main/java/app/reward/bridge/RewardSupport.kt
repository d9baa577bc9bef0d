package app.reward.bridge

import android.content.Context
import android.util.Log
import com.bytedance.applog.AppLog
import com.bytedance.pangrowthsdk.luckycat.api.basic.IAppConfig
import com.bytedance.pangrowthsdk.luckycat.api.basic.log.ILogService
import org.json.JSONObject

// The helpers RewardManager starts the SDK with.

/** The SDK's log: Android's log, each line marked with the device id once it is known. */
object LogWriter {
    private var did = ""

    fun initialize(context: Context) {}

    fun setDid(context: Context, did: String?) {
        this.did = did ?: ""
    }

    @JvmStatic
    fun write(level: Int, tag: String, msg: String, throwable: Throwable?) {
        Log.println(level, tag, "[$did] $msg" + (throwable?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
    }
}

/** Keeps the device id the SDK runs under. */
object DidManager {
    private var ready = false

    private fun prefs(context: Context) = context.getSharedPreferences("pangrowth_did", Context.MODE_PRIVATE)

    fun init() {
        ready = AppLog.getDid().isNotEmpty()
    }

    fun storeDid(context: Context, did: String) = prefs(context).edit().putString("did", did).apply()

    fun isAllowed(context: Context) = ready || !prefs(context).getString("did", "").isNullOrEmpty()
}

/** The content (video feed) SDK's settings from RewardConfig; that SDK is not in this app. */
object DpConfigManager {
    var appId: String? = null
    var debug = false
    var dpPartner: String? = null
    var dpSecureKey: String? = null
    var mockSessionId: String? = null
}

/** The SDK's log hook: the host's extra query goes into each event and URL, log lines to LogWriter. */
class RedLogService(private val appConfig: IAppConfig?) : ILogService {
    private fun extra() = appConfig?.getExtraQuery()?.let { json -> json.keys().asSequence().associateWith { json.optString(it) } } ?: emptyMap()

    override fun addApplogCommonParams(params: JSONObject) = extra().forEach { (k, v) -> params.put(k, v) }

    override fun addUrlCommonParams(params: MutableMap<String, String>) = params.putAll(extra())

    override fun onALogEvent(level: Int, tag: String, message: String, throwable: Throwable?) = LogWriter.write(level, tag, message, throwable)
}
