/*
 * Blocks an API call when its permission info requires a check and the permission service denies
 * its API name; returning null lets the call continue. Async handlers get the denial through their
 * callback, and the call is marked consumed.
 */
package app.sandbox.api

import app.log.Log2

class PermissionPreHandler(sandboxAppApiRuntime: SandboxAppApiRuntime) : ApiPreHandler(sandboxAppApiRuntime) {
    val tag = "ApiPermissionPreHandler"

    /**
     * Resolved on the first check that needs it, so APIs without checks never create it.
     */
    private val permissionService: Lazy<PermissionManagerBase> = lazy {
        Log2.i(tag, "init mPermissionService")
        runtime().a(PermissionManagerBase::class.java)
    }

    override fun preHandle(apiInvokeInfo: ApiInvokeInfo, apiHandler: ApiErrorFactory): Decision? {
        val apiInfo = apiHandler.apiInfo()
        if (apiInfo.permissionInfo().needsCheck() && !permissionService.value.hasPermission(apiInfo.apiName())) {
            val result = if (apiHandler is AbsAsyncApiHandler) {
                // async handlers report the failure through their own callback
                apiHandler.dispatchCallback(apiHandler.permissionDeniedResult())
                Decision.CONSUMED
            } else {
                // Synchronous handlers get the denial returned inside the Decision instead of
                // through a callback.
                Decision(true, apiHandler.permissionDeniedResult())
            }
            return result
        }
        return null
    }
}
