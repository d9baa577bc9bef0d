package com.garmelio.jaguar.guar.bean

import kotlin.random.Random

/**
 *  Request for the ManageMarketingRisk API; Timestamp is in seconds.
 */
data class RiskBeanReq(
        val Business: InputManageMarketingRisk,
        val Action: String = "ManageMarketingRisk",
        val Version: String = "2020-11-03",
        val Region: String = "ap-guangzhou",
        val Nonce: String = Random.nextInt().toString(),
        val Timestamp: String = (System.currentTimeMillis()/1000).toString(),
        val SecretId: String = "YOUR_SECRET_ID",
        val Signature: String = ""
)
