/*
 * Carries account, device and scene data for a marketing risk check; Platform defaults to "1" and
 * PostTime to the creation time in Unix seconds.
 */
package com.garmelio.jaguar.guar.bean

data class InputManageMarketingRisk(
    val Account: AccountInfo,
    val Details: ArrayList<HashMap<String, String>>?,
    val UserIp: String?,
    val DeviceToken: String,
    val SceneCode: String,
    val UserId: String?,
    val MacAddress: String?,
    val Platform: String = "1",
    val PostTime: UInt = (System.currentTimeMillis() / 1000).toInt().toUInt(),
)
