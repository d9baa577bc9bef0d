/*
 * Wraps one private-mode SharedPreferences file, chosen by name in init. Until init is called,
 * every getter returns its default, getStringOrNull returns null, and putValue and clear do
 * nothing.
 */
package app.prefs.holder

import android.content.Context
import android.content.SharedPreferences
import com.ixvolin.shiranui.base.CloakApp

class PrefsHelper {

    private var sharedPreferences: SharedPreferences? = null

    fun init(id: String): PrefsHelper {
        sharedPreferences = CloakApp.instance.context.getSharedPreferences(id, Context.MODE_PRIVATE)
        return this
    }

    fun getBoolean(key: String, default: Boolean): Boolean {
        // The Elvis fallback covers the case where init has not been called yet and the
        // preferences are still null.
        return sharedPreferences?.getBoolean(key, default) ?: default
    }

    fun getInt(key: String, default: Int): Int {
        return sharedPreferences?.getInt(key, default) ?: default
    }

    fun getString(key: String, default: String = ""): String {
        return sharedPreferences?.getString(key, default) ?: default
    }

    fun getStringOrNull(key: String): String? {
        return sharedPreferences?.getString(key, null)
    }

    fun getLong(key: String, default: Long): Long {
        return sharedPreferences?.getLong(key, default) ?: default
    }

    /**
     * Accepts only Int, Long, String, Boolean and Float values; any other type, including null,
     * throws IllegalStateException. Each write uses apply, so it is saved to disk asynchronously.
     */
    fun putValue(key: String, value: Any?) {
        when (value) {
            is Int -> sharedPreferences?.edit()?.putInt(key, value)?.apply()
            is Long -> sharedPreferences?.edit()?.putLong(key, value)?.apply()
            is String -> sharedPreferences?.edit()?.putString(key, value)?.apply()
            is Boolean -> sharedPreferences?.edit()?.putBoolean(key, value)?.apply()
            is Float -> sharedPreferences?.edit()?.putFloat(key, value)?.apply()
            else -> throw IllegalStateException("类型不合法！！！！！！！")
        }
    }

    fun clear() {
        // Uses commit, so the whole file is cleared synchronously, unlike the apply used in
        // putValue.
        sharedPreferences?.edit()?.clear()?.commit()
    }

}
