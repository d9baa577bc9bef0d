package com.garmelio.jaguar.guar.bean.request

/**
 * 获取奖励bean
 */
data class RequestGetCoinBean(
    val act_id: Int,
    val wechat_open_id: String?,

    // 广告收益
    val ecpm: Double?,
    // 广告位ID
    val rewarded_ad_id: String?,
    val rewarded_trans_id: String?,

    val need_check_last: Int?,

    val is_sign_activity: Int?,

    // 回调类型？
    val sign_cb_type: Int?
)
