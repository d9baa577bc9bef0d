package com.garmelio.jaguar.guar.bean

data class WeChatAccount(val WeChatOpenId: String)
