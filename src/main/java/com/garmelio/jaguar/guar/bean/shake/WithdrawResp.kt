package com.garmelio.jaguar.guar.bean.shake

/**
 * shake/transfer detail: callers read only the envelope's code.
 */
class WithdrawResp
