package lynx.bridge.impl

import app.sandbox.api.ApiHandler2
import app.sandbox.api.ApiInvokeInfo
import app.sandbox.api.ResolvedUrl

/**
 * Takes a card's API call before the API table does; null lets it go on.
 */
interface ApiInterceptor {
    fun intercept(apiRuntime: ApiHandler2, apiInvokeInfo: ApiInvokeInfo): ResolvedUrl?
}
