/*
 * Keeps server-sent config entries in key-value storage and hands them back as typed objects.
 * pareConfigJson takes a response with code, msg and a detail array; when code is 0, each detail
 * object whose key matches a ConfigConstant value is saved whole, as its JSON text, under that
 * key. Each getter reads the text through getJson and parses it with Gson into its model class. A
 * parse failure gives null, or an empty list for the two list getters. Until pareConfigJson has
 * stored an entry, its getter sees an empty string and returns null or an empty list.
 */
package com.garmelio.jaguar.guar.bean.config

import android.text.TextUtils
import app.config.BaseConfig
import com.google.gson.Gson
import org.json.JSONObject

/**
 * The mmkv store used by every read and write is inherited from BaseConfig, which is built here
 * with the name cloud_config.
 */
object CloudConfig : BaseConfig("cloud_config") {

    private val TAG = "CloudConfig"

    fun getAnswerConfig(): AnswerConfig? {
        return try {
            // The stored text is the whole detail object, including its key field, so the model
            // must match that shape; AnswerConfig's key and config fields do.
            Gson().fromJson(getJson(ConfigConstant.ANSWER_CONFIG), AnswerConfig::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun getCutOverConfig(): CutOverConfig? {
        return try {
            Gson().fromJson(getJson(ConfigConstant.CUTOVER_AD), CutOverConfig::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Always returns a new list and never null: it stays empty when nothing is stored, when
     * parsing throws, or when the parsed object has no config array.
     */
    fun getHomePopupList(): ArrayList<HomeGameConfig.Config> {
        val list = ArrayList<HomeGameConfig.Config>()
        try {
            val config = Gson().fromJson(
                getJson(ConfigConstant.HOME_POPUP),
                HomeGameConfig::class.java
            )
            // Gson returns null for an empty stored string, so both levels are null-checked before
            // copying.
            config?.let {
                it.config?.let { it ->
                    list.addAll(it)
                }
            }
        } catch (e: Exception) {
        }
        return list
    }


    fun getHomeTabConfig(): HomeTabConfig? {
        return try {
            Gson().fromJson(getJson(ConfigConstant.HOME_TAB), HomeTabConfig::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Same steps as getHomePopupList, read from the HOT_GAME entry and parsed into the same
     * HomeGameConfig shape.
     */
    fun getHotGameList(): ArrayList<HomeGameConfig.Config> {
        val list = ArrayList<HomeGameConfig.Config>()
        try {
            val config = Gson().fromJson(
                getJson(ConfigConstant.HOT_GAME),
                HomeGameConfig::class.java
            )
            config?.let {
                it.config?.let { it ->
                    list.addAll(it)
                }
            }
        } catch (e: Exception) {
        }
        return list
    }


    fun getIdiomConfig(): IdiomConfig? {
        return try {
            Gson().fromJson(getJson(ConfigConstant.IDIOM_CONFIG), IdiomConfig::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns an empty string when the key was never saved; Gson turns that into null, so the
     * getters return null rather than throwing.
     */
    fun getJson(key: String): String? {
        return mmkv.decodeString(key, "")
    }

    fun getNewsTabConfig(): NewsTabConfig? {
        return try {
            Gson().fromJson(getJson(ConfigConstant.NEWS_TAB), NewsTabConfig::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun getOutAdConfig(): OutAdConfig? {
        return try {
            Gson().fromJson(getJson(ConfigConstant.OUT_SCENE), OutAdConfig::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun getOutGuideConfig(): OutGuideConfig? {
        return try {
            Gson().fromJson(getJson(ConfigConstant.OUT_GUIDE), OutGuideConfig::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun getPriceConfig(): PriceConfig? {
        return try {
            Gson().fromJson(getJson(ConfigConstant.PRICE), PriceConfig::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun getRewardCoverConfig(): RewardCoverConfig? {
        return try {
            Gson().fromJson(getJson(ConfigConstant.REWARDED_COVER_ITS), RewardCoverConfig::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun getSeeAgainConfig(): SeeAgainConfig? {
        return try {
            Gson().fromJson(getJson(ConfigConstant.SEE_AGAIN), SeeAgainConfig::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun getSplashAdConfig(): SplashAdConfig? {
        return try {
            Gson().fromJson(getJson(ConfigConstant.SPLASH_AD), SplashAdConfig::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Reads an int stored by saveVersion, giving 0 when the key is absent.
     */
    private fun getVersion(key: String): Int {
        return mmkv.decodeInt(key, 0)
    }

    /**
     * Example: {"code":0,"msg":"","detail":[{"key":"splash","config":{}}]} saves that detail
     * object's text under "splash". Entries with unknown keys are skipped. A later entry with the
     * same key overwrites an earlier one. Any exception stops the loop, but entries already saved
     * stay stored.
     */
    fun pareConfigJson(json: String?) {
        // The null test also smart-casts json to a non-null String for the JSONObject constructor.
        if (TextUtils.isEmpty(json) || json == null) {
            return
        }
        try {
            val obj = JSONObject(json)
            val code = obj.getInt("code")
            // getString throws when msg is absent, so such a response is dropped even when code is
            // 0.
            val msg = obj.getString("msg")
            if (code == 0) {
                val detailArr = obj.getJSONArray("detail")
                val j = detailArr.length()
                for (i in 0 until j) {
                    val detailObj = detailArr.getJSONObject(i)
                    // getString throws when an entry has no key, which ends processing of all
                    // later entries.
                    val key = detailObj.getString("key")
                    // Each branch saves under the constant it matched, which is the same string as
                    // key, so only these thirteen keys are ever written.
                    when (key) {
                        ConfigConstant.SPLASH_AD -> {
                            val data = detailObj.toString()
                            saveJson(ConfigConstant.SPLASH_AD, data)
                        }
                        ConfigConstant.HOME_TAB -> {
                            val data = detailObj.toString()
                            saveJson(ConfigConstant.HOME_TAB, data)
                        }
                        ConfigConstant.HOT_GAME -> {
                            val data = detailObj.toString()
                            saveJson(ConfigConstant.HOT_GAME, data)
                        }
                        ConfigConstant.CUTOVER_AD -> {
                            val data = detailObj.toString()
                            saveJson(ConfigConstant.CUTOVER_AD, data)
                        }
                        ConfigConstant.PRICE -> {
                            val data = detailObj.toString()
                            saveJson(ConfigConstant.PRICE, data)
                        }
                        ConfigConstant.SEE_AGAIN -> {
                            val data = detailObj.toString()
                            saveJson(ConfigConstant.SEE_AGAIN, data)
                        }
                        ConfigConstant.ANSWER_CONFIG -> {
                            val data = detailObj.toString()
                            saveJson(ConfigConstant.ANSWER_CONFIG, data)
                        }
                        ConfigConstant.HOME_POPUP -> {
                            val data = detailObj.toString()
                            saveJson(ConfigConstant.HOME_POPUP, data)
                        }
                        ConfigConstant.REWARDED_COVER_ITS -> {
                            val data = detailObj.toString()
                            saveJson(ConfigConstant.REWARDED_COVER_ITS, data)
                        }
                        ConfigConstant.NEWS_TAB -> {
                            val data = detailObj.toString()
                            saveJson(ConfigConstant.NEWS_TAB, data)
                        }
                        ConfigConstant.IDIOM_CONFIG -> {
                            val data = detailObj.toString()
                            saveJson(ConfigConstant.IDIOM_CONFIG, data)
                        }

                        ConfigConstant.OUT_GUIDE -> {
                            val data = detailObj.toString()
                            saveJson(ConfigConstant.OUT_GUIDE, data)
                        }
                        ConfigConstant.OUT_SCENE -> {
                            val data = detailObj.toString()
                            saveJson(ConfigConstant.OUT_SCENE, data)
                        }
                    }
                }
            } else {
                "云控-写入失败-$msg"
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Overwrites any earlier value for the key; nothing merges old and new entries.
     */
    private fun saveJson(key: String, value: String) {
        mmkv.encode(key, value)
    }

    /**
     * Writes the int that getVersion reads back.
     */
    private fun saveVersion(key: String, value: Int) {
        mmkv.encode(key, value)
    }
}
