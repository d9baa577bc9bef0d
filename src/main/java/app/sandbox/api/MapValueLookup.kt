package app.sandbox.api

class MapValueLookup(
    val callback: ((ParamValue?) -> Unit)?,
    val key: String
): Function1<BridgeResult?, Unit> {

    /**
     * Passes null to the callback when the result, its params or the key entry is missing.
     */
    override fun invoke(result: BridgeResult?) {
        callback?.invoke(result?.getParams()?.get(key))
    }
}
