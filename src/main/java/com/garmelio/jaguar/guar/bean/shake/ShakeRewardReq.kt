/*
 * Pairs wechat_open_id and ecpm with rewarded ad and transaction ids; every field is var.
 */
package com.garmelio.jaguar.guar.bean.shake

import java.io.Serializable

data class ShakeRewardReq(
    var wechat_open_id: String,
    var ecpm: Float,
    var rewarded_ad_id: String,
    var rewarded_trans_id: String
) : Serializable
