package com.garmelio.jaguar.guar.bean

data class RceBody(val RequestData: InputManageMarketingRisk)
