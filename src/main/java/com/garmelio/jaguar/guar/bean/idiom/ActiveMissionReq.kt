/*
 * Request holder where pkg is required and wechat_open_id and act_type default to null.
 */
package com.garmelio.jaguar.guar.bean.idiom

data class ActiveMissionReq(
    val pkg:String,
    var wechat_open_id:String?=null,
    var act_type:Int?=null
)
