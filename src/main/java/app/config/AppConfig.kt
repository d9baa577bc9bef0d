/*
 * Keeps app-wide flags, counters and small lists in the MMKV store "app_config" inherited from
 * BaseConfig. Each property maps straight to one key and returns a fixed default when the key is
 * absent. The two list properties are saved as Gson JSON strings and parsed again on every read.
 * Each get therefore builds a new list, and changes to it persist only when the whole list is
 * assigned back. The new-user flag is the exception: it lives in AppVersion's store, under the
 * same key that checkVersion clears.
 */
package app.config

import android.text.TextUtils
import app.ecpm.stats.EcpmStats
import app.ecpm.stats.EcpmStats.UserLtvBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garmelio.jaguar.guar.bean.ChatRedBean

object AppConfig : BaseConfig("app_config") {

    var isShouldGuideOnError: Boolean
        get() = mmkv.decodeBool("should_guide_on_error", true)
        set(shouldGuide) {
            mmkv.encode("should_guide_on_error", shouldGuide)
        }

    var isShouldGuide: Boolean
        get() = mmkv.decodeBool("should_guide", true)
        set(shouldGuide) {
            mmkv.encode("should_guide", shouldGuide)
        }

    /**
     * The page counter starts at 1 on a fresh store, not 0.
     */
    var chatRedPage: Int
        get() = mmkv.decodeInt("chat_red_page", 1)
        set(page) {
            mmkv.encode("chat_red_page", page)
        }

    /**
     * Write-only in this object, since no getter reads "is_today_show_out" here.
     */
    fun setTodayShowOut(todayShowOut: Boolean) {
        mmkv.encode("is_today_show_out", todayShowOut)
    }

    var isAgreeAgreement: Boolean
        get() = mmkv.decodeBool("is_agree_agreement", false)
        set(agreeAgreement) {
            mmkv.encode("is_agree_agreement", agreeAgreement)
        }

    var currentVideoStep: Int
        get() = mmkv.decodeInt("currentVideoStep", 1)
        set(currentStep) {
            mmkv.encode("currentVideoStep", currentStep)
        }

    /**
     * Reads true even before anything has been written.
     */
    var isShowedZero: Boolean
        get() = mmkv.decodeBool("is_showed_zero", true)
        set(showedZero) {
            mmkv.encode("is_showed_zero", showedZero)
        }

    var isInitLocalCloudConfig: Boolean
        get() = mmkv.decodeBool("is_init_local_cloud_config", false)
        set(initLocalCloudConfig) {
            mmkv.encode("is_init_local_cloud_config", initLocalCloudConfig)
        }

    /**
     * Writes to AppVersion's store rather than app_config, so AppConfig.clear() leaves this flag
     * untouched. AppVersion.checkVersion reads the same key and sets it to false on the first
     * launch.
     */
    fun setNewUser(newUser: Boolean) {
        AppVersion.mmkv.encode("is_new_user", newUser)
    }

    /** A new user until the first daily reset (setNewUser(false)). */
    fun isNewUser(): Boolean = AppVersion.mmkv.decodeBool("is_new_user", true)

    /**
     * Captures the full generic list type for Gson; a plain class literal would lose the
     * UserLtvBean element type at runtime.
     */
    class RewardEcpmType : TypeToken<ArrayList<EcpmStats.UserLtvBean?>?>()

    /**
     * An absent or empty string yields a new empty list, and malformed JSON is caught and also
     * yields an empty list instead of throwing.
     */
    var rewardVideoAvgEcpm: ArrayList<UserLtvBean>
        get() {
            val rewardVideoAvgEcpm: String? = mmkv.decodeString("reward_video_avg_ecpm", "")
            return if (TextUtils.isEmpty(rewardVideoAvgEcpm)) {
                ArrayList<UserLtvBean>()
            } else try {
                Gson().fromJson(rewardVideoAvgEcpm, RewardEcpmType().type)
            } catch (e: java.lang.Exception) {
                var list = ArrayList<UserLtvBean>()
                list
            }
        }
        set(rewardVideoAvgEcpm) {
            mmkv.encode("reward_video_avg_ecpm", Gson().toJson(rewardVideoAvgEcpm))
        }

    var progressRedRoll: Int
        get() = mmkv.decodeInt("progress_red_roll", 0)
        set(value) {
            mmkv.encode("progress_red_roll", value)
        }

    /**
     * 安装时间戳
     */
    var installTime: Long
        get() = mmkv.decodeLong("install_time", 0L)
        set(value) {
            mmkv.encode("install_time", value)
        }

    /**
     * 安装天数
     */
    val installDays: Int
        get() = mmkv.decodeInt("install_days", 0)

    var isHomeBgmOpen: Boolean
        get() = mmkv.decodeBool("is_home_bgm_open", true)
        set(open) {
            mmkv.encode("is_home_bgm_open", open)
        }

    /**
     * Follows the same pattern: a missing key or a parse failure both give an empty list, and
     * assigning a list serialises it whole and replaces the stored JSON.
     */
    var chatRedList: List<ChatRedBean>
        get() {
            var chatRedJson: String? = mmkv.decodeString("chatRedList", "")
            return if (TextUtils.isEmpty(chatRedJson)) ArrayList() else try {
                Gson().fromJson(chatRedJson, ChatRedListType().type)
            } catch (e: java.lang.Exception) {
                ": --------${e.message}"
                ArrayList()
            }
        }
        set(value) {
            mmkv.encode("chatRedList", Gson().toJson(value))
        }

    class ChatRedListType : TypeToken<List<ChatRedBean?>?>()

    var isFirstStart: Boolean
        get() = mmkv.decodeBool("is_first_start", true)
        set(isStart) {
            mmkv.encode("is_first_start", isStart)
        }
}
