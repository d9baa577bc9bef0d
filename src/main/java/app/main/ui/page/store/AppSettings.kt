package app.main.ui.page.store

/**
 * Home-page state kept in memory: when the last timed popup was shown (0 = none yet).
 */
object AppSettings {
    var lastPopupTime = 0L
}
