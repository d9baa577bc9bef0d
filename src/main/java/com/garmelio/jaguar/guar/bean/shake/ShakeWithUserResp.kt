/*
 * Serializable response holding code, msg, a Long ts and ShakeWithUserDetail entries.
 */
package com.garmelio.jaguar.guar.bean.shake

import java.io.Serializable

data class ShakeWithUserResp(
    var code: Int,
    var msg: String,
    var ts: Long,
    var detail: List<ShakeWithUserDetail>
) : Serializable
