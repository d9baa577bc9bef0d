package com.bytedance.bdp.bdlynxapi

import app.sandbox.api.AbsApiRuntime
import app.sandbox.api.ApiHandler2
import app.sandbox.api.ApiInvokeInfo

/**
 * Sends the events of a card's API runtime to the card's page, as the module's "trigger" with the event's name and
 * data.
 */
class ResultKt(private val module: BDLynxModule, private val apiRuntime: ApiHandler2) : AbsApiRuntime.EventListener {
    override fun onEvent(event: ApiInvokeInfo) {
        module.bdLynxApiContext.invokeLynxMethod(params = listOf(event.apiName, event.params.toString()))
    }
}
