package com.garmelio.jaguar.guar.bean

data class CSJTokenReward(
    val rewardType: String,
    val rewardName: String,
    val rewardAmount: Int
)
