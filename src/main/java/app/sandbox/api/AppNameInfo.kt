package app.sandbox.api

/** The app a mini-app may open, as its launch config names it. */
data class AppNameInfo(val appName: String?, val packageName: String?, val iconUrl: String?)
