/*
 * Holds the user's profile, login tokens, account ids and reward values in the MMKV store
 * "user_config", with each property mapped to one key. Absent strings read differently: the tokens
 * read "", while the ids, nickname and avatar read null. userCashStr and newUserRewardMoney fall
 * back to "0.0" and "???". getWebCashNumber and getWebCoinCount are the only members that read
 * WebStorage2's store instead.
 */
package app.config

import app.device.WebStorage2

object UserConfig : BaseConfig("user_config") {

    var seeRewardNumber: Int
        get() = mmkv.getInt("see_reward_number", 0)
        set(number) {
            mmkv.encode("see_reward_number", number)
        }
    /**
     * Reads "" rather than null when no token is stored, so callers should test for emptiness as
     * well as null.
     */
    var wechatRefreshToken: String?
        get() = mmkv.decodeString("wechat_refreshToken", "")
        set(wechatRefreshToken) {
            mmkv.encode("wechat_refreshToken", wechatRefreshToken)
        }

    /**
     * Read-only here; returns 0.0 until WebStorage2 writes "web_cash_number" into its store.
     */
    fun getWebCashNumber(): Double {
        return WebStorage2.mmkv.decodeDouble("web_cash_number", 0.0)
    }



    /**
     * An absent key gives the text "0.0", which callers must parse themselves.
     */
    var userCashStr: String
        get() = mmkv.decodeString("user_cash_str") ?: "0.0"
        set(cash) {
            mmkv.encode("user_cash_str", cash)
        }

    var wechatOpenId: String?
        get() = mmkv.getString("wechat_open_id", null)
        set(wechatOpenId) {
            mmkv.encode("wechat_open_id", wechatOpenId)
        }

    /**
     * Like getWebCashNumber, reads another object's store and returns 0 until "web_coin_count" is
     * written there.
     */
    fun getWebCoinCount(): Int {
        return WebStorage2.mmkv.decodeInt("web_coin_count", 0)
    }

    /**
     * 用户头像
     */
    var headImgUrl: String?
        get() = mmkv.getString("head_img_url", null)
        set(headImgUrl) {
            mmkv.encode("head_img_url", headImgUrl)
        }

    /**
     * 是否是风控用户
     */
    var isTianYuRisk: Boolean
        get() = mmkv.getBoolean("is_tian_yu_risk", false)
        set(tianYuRisk) {
            mmkv.encode("is_tian_yu_risk", tianYuRisk)
        }

    /**
     * 用户昵称
     */
    var userNick: String?
        get() = mmkv.getString("user_nick", null)
        set(nickName) {
            mmkv.encode("user_nick", nickName)
        }

    /**
     * Write-only here; neither this flag nor the qa_card_window flag below has a getter in this
     * object.
     */
    fun setOpenSignInNotify(openSignInNotify: Boolean) {
        mmkv.encode("is_open_sign_in_notify", openSignInNotify)
    }

    fun setQaCardWindow(qaCardWindow: Boolean) {
        mmkv.encode("qa_card_window", qaCardWindow)
    }

    // 是否开启个性化推荐
    var isPushPersonal: Boolean?
        get() = mmkv.getBoolean("is_push_personal", false)
        set(b) {
            // Assigning null returns before encoding, so the stored flag stays unchanged. The
            // getter never yields null and reads false when the key is absent.
            mmkv.encode("is_push_personal", b ?: return)
        }

    /**
     * 领取新手红包的金额
     */
    var newUserRewardMoney: String
        get() = mmkv.getString("new_user_reward_money", "???") ?: "???"
        set(value) {
            mmkv.encode("new_user_reward_money", value)
        }

    var wechatLoginId: Long
        get() {
            return mmkv.getLong("wechat_login_id", 0L)
        }
        set(value) {
            mmkv.encode("wechat_login_id", value)
        }

    var zfbUserId: String?
        get() {
            return mmkv.getString("zfb_user_id", null)
        }
        set(value) {
            mmkv.encode("zfb_user_id", value)
        }

    var wechatAccessToken: String?
        get() = mmkv.decodeString("wechat_accessToken", "")
        set(wechatAccessToken) {
            mmkv.encode("wechat_accessToken", wechatAccessToken)
        }

    var isOpenPullet: Boolean
        get() = mmkv.getBoolean("is_open_pullet", true)
        set(value) {
            mmkv.encode("is_open_pullet", value)
        }

}
