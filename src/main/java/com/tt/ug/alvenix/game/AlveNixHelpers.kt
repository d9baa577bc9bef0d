package com.tt.ug.alvenix.game

import android.content.Context
import android.net.Uri
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.bytedance.ug.sdk.luckycat.api.model.MoneyType
import org.json.JSONObject

// Small helpers the SDK's requests and config manager call.

/** The server's reward_type: "gold" for coins, "rmb" for cash. */
object MoneyTypeParser {
    @JvmStatic
    fun parse(type: String?): MoneyType? = when (type) {
        "gold" -> MoneyType.GOLD
        "rmb" -> MoneyType.RMB
        else -> null
    }
}

/** Headers the SDK adds to its requests; this host adds none of its own. */
object HeaderHelper {
    fun getHeaders(): Map<String, String> = emptyMap()
}

object AlveNixUtils {
    /** The cpm of an ad task's answer; 0 when the answer has none. */
    @JvmStatic
    fun getResultCode(result: JSONObject?) = result?.optInt("cpm") ?: 0

    /** The cpm a page reports (its return_value, as text), in whole units; 0 when it is none. */
    @JvmStatic
    fun getCpmReturnValue(value: JSONObject) = value.optString("return_value").toDoubleOrNull()?.toInt() ?: 0

    /** The URL with each query parameter once, at its first value. */
    @JvmStatic
    fun removeDuplicateParams(url: String): String {
        val uri = Uri.parse(url)
        if (uri.isOpaque || uri.query == null) return url
        val builder = uri.buildUpon().clearQuery()
        uri.queryParameterNames.forEach { builder.appendQueryParameter(it, uri.getQueryParameter(it)) }
        return builder.build().toString()
    }
}

/** The last reward video's outcome: 0 started, 2 load failed, 3 play failed, 4 rewarded. */
object ExcitingVideoAdStatus {
    @JvmStatic
    var status = 0
}

object NetworkUtils {
    enum class NetworkType { NONE, MOBILE, WIFI }

    @JvmStatic
    fun getNetworkType(context: Context): NetworkType {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val caps = manager?.getNetworkCapabilities(manager.activeNetwork) ?: return NetworkType.NONE
        return if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) NetworkType.WIFI else NetworkType.MOBILE
    }
}

object Constants {
    /** The Referer of the SDK's pages: the reward server they come from. */
    @JvmField
    val REFERER: String = System.getProperty("reward.base.url") ?: "https://reward-api.csjplatform.com"
}

/** Whether the big red packet may still show; a login that the packet started holds it back. */
class BigRedPacketManager {
    @JvmField
    var canShow = true

    object Holder {
        private val instance = BigRedPacketManager()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** Whether this install is new (see AlveNixToBManager.isNewUser). */
class UserStateManager(@JvmField val isNewUser: Boolean) {
    object UserStateManagerHolder {
        private val user by lazy { UserStateManager(AlveNixToBManager.isNewUser(AlveNixConfigManager.getInstance().context)) }

        @JvmStatic
        fun getInstance() = user
    }
}
