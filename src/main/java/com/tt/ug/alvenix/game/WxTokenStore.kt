/*
 * Stores an access token, refresh token and open id in one private SharedPreferences file; each
 * getter reads that file on every access. saveTokens writes all three, plus the current time as
 * the access token timestamp, in one asynchronous apply. clearTokens empties the whole file.
 */
package com.tt.ug.alvenix.game

import android.content.Context
import android.content.SharedPreferences

class WxTokenStore private constructor(ctx: Context) {

    @JvmField
    val prefs: SharedPreferences = ctx.getSharedPreferences(wxTokenSpName, Context.MODE_PRIVATE)
    val accessToken: String?
        get() = prefs.getString(accessTokenKey, null)

    val accessTokenTimestamp: Long
        get() = prefs.getLong(accessTokenTimestampKey, 0L)

    val refreshToken: String?
        get() = prefs.getString(refreshTokenKey, null)

    val openId: String?
        get() = prefs.getString(openIdKey, null)

    /**
     * Passing null for an argument removes that key instead of storing a value, so its getter then
     * returns null.
     */
    fun saveTokens(accessToken: String?, refreshToken: String?, openId: String?) {
        prefs.edit().apply {
            putString(accessTokenKey, accessToken)
            putLong(accessTokenTimestampKey, System.currentTimeMillis())
            putString(refreshTokenKey, refreshToken)
            putString(openIdKey, openId)
        }.apply()
    }

    fun clearTokens() {
        prefs.edit().clear().apply()
    }

    companion object {

        private const val accessTokenKey = "spAlveNixKeyWxAccessToken"

        private const val accessTokenTimestampKey = "spAlveNixKeyWxAccessTokenTimestamp"
        private const val openIdKey = "spAlveNixKeyWxOpenId"
        private const val refreshTokenKey = "spAlveNixKeyWxRefreshToken"

        @Volatile
        private var instance: WxTokenStore? = null

        private const val wxTokenSpName = "spAlveNixWxToken"

        @JvmStatic
        fun getInstance(ctx: Context): WxTokenStore {
            // This is double-checked locking on the volatile instance. Only the application
            // context is kept, so the singleton never holds on to a passed-in Activity.
            return instance ?: synchronized(WxTokenStore::class.java) {
                instance ?: WxTokenStore(ctx.applicationContext).apply {
                    instance = this
                }
            }
        }
    }
}
