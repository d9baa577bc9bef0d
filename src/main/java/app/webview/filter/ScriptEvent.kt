package app.webview.filter

/** One script-load timing event: the script's url and when it happened. */
class ScriptEvent(val url: String?, val time: Long)
