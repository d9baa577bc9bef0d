package com.garmelio.jaguar.guar.bean

data class CSJTokenResp(val data: CSJTokenData?)
