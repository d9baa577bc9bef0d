/*
 * Measures the gap between the latest events recorded under two timing keys.
 */
package app.webview.filter

class KeyedLoadDurationFunction(private val endKey: String, private val startKey: String) : (Map<String, List<ScriptEvent>>) -> Any {
    override fun invoke(timing: Map<String, List<ScriptEvent>>): Any {
        val end = timing[endKey]?.last()
        val start = timing[startKey]?.last()
        // Returns -1 when either key is missing; an empty list makes last() throw.
        return if (start != null && end != null) end.time - start.time else  -1
    }
}
