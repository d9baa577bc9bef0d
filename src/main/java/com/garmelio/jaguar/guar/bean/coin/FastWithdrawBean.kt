package com.garmelio.jaguar.guar.bean.coin

/*
* 快速提现实体类
* */
data class FastWithdrawBean(
        val id: Int,
        val name: String?,
        val login_limit: Int?,
        val rewarded_video_limit: Int?,
        val activity_limit: Int?,
        val activity__name: String?,
        val activity__id: Int?,
        val activity__type: Int?,
        val cash: Double?,
        val daily_limit: Int?,
        val total_limit: Int?,
        val total_used: Int?,
        val daily_used: Int?
)
