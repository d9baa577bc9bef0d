/*
 * Finds the first begin and end events whose URL passes serviceScriptFilter and returns end minus
 * begin, or -1 if either is missing.
 */
package app.webview.filter

val scriptLoadTimeFunction: (Map<String, List<ScriptEvent>>) -> Any = { timing ->
    val loadScriptEnd = timing["loadScriptEnd"]
        ?.firstOrNull { serviceScriptFilter(it.url.toString()) }
    val loadScriptBegin = timing["loadScriptBegin"]
        ?.firstOrNull { serviceScriptFilter(it.url.toString()) }
    if (loadScriptEnd != null && loadScriptBegin != null) loadScriptEnd.time - loadScriptBegin.time else -1
}
