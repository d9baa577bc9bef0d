/*
 * Immutable user record compared by value; every field except cash_bean and the nested rules list
 * may be null.
 */
package com.garmelio.jaguar.guar.bean.coin

data class UserInfoBean(
    val id: Long?,
    val dev_id: String?,
    val wechat_openid: String?,
    val wechat_union_id: String?,
    val head_img_url: String?,
    val zfb_user_id: String?,
    val acc_tk: String?,
    val ref_tk: String?,
    val reg_time: String?,
    val android_id_md5: String?,
    val nick: String?,
    val last_login: String?,
    val rce_risk_level: String?,
    val coin: Int?,
    val fk_cash: Double?,
    val login_times: Int?,
    val cash_bean: Int,
    val rce_rule: RceRuleBean?
) {
    /**
     * Risk rule attached to the user, pairing a list of integer rules with an optional string.
     */
    data class RceRuleBean(
        val rules: List<Int>,
        val gm_gp: String?
    )
}
