/*
 * Pairs an RceBody with a WeChat open id that may be null.
 */
package com.garmelio.jaguar.guar.bean

data class MarketingRisk(
    val wechat_open_id: String?,
    val rce_body: RceBody
)
