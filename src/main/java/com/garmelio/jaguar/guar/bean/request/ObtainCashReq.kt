/*
 * Request holder for a claim. act_type, act_id, rewarded_ad_id and rewarded_trans_id have no
 * defaults, so every caller must pass them, even as null. The other fields fall back to null, 0 or
 * an empty string.
 */
package com.garmelio.jaguar.guar.bean.request

data class ObtainCashReq(
    var wechat_open_id:String?=null,
    var act_type: Int,       // 活动类型
    var act_id: Int,       // 活动id
    var ecpm: Float?=null,       // 看视频的ecpm
    var rewarded_ad_id: String?,   // 视频的id
    var rewarded_trans_id: String?,  // 对应视频id的trans_id
    var need_check_last: Int= 0,  // 是否需要check上一次可领取状态
    var is_sign_activity: Int= 0,  // 是否签到活动
    var desc: String? = "",   // 领取描述
)
