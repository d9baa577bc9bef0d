/*
 * Groups nullable ids with a required CSJTokenReward; wechat_open_id is mutable and defaults to
 * null, so it can be set after construction, and task_key defaults to "custom_task_1".
 */
package com.garmelio.jaguar.guar.bean

data class CSJTokenRequest(
        var wechat_open_id: String? = null,
        val app_id: Int?,
        val user_id: Int?,
        val device_id: String?,
        val task_key: String? = "custom_task_1",
        val reward: CSJTokenReward
)
