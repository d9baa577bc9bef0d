/*
 * Passes callback the entry under key in the GroupConfig result's params; a null result gives
 * null.
 */
package app.sandbox.api

class MapValueLookup(
    val callback: ((AppRouteInfo?) -> Unit)?,
    val key: String
): Function1<GroupConfig?, Unit> {

    override fun invoke(result: GroupConfig?) {
        callback?.invoke(result?.getParams()?.get(key))
    }
}
