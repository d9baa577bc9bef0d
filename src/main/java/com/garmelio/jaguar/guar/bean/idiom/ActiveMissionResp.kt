/*
 * Response holder carrying code, msg, ts and a list of ActiveMissionDetailResp entries.
 */
package com.garmelio.jaguar.guar.bean.idiom

data class ActiveMissionResp(var code:Int, var msg:String,
                             var ts:Long,
                             var detail: List<ActiveMissionDetailResp>,

)
